package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CaptionLambda implements Function2 {
    public final String text;
    public final int flags;
    public final long start;
    public final boolean expanded;

    /**
     * The constructor takes flags first, but LabelText receives text, start and expanded, then the
     * converted flags.
     */
    public CaptionLambda(int flags, long j, String str, boolean z) {
        this.flags = flags;
        this.start = j;
        this.text = str;
        this.expanded = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerCompat = (Composer) obj;
        ((Number) obj2).intValue();
        ButtonsKt.LabelText(this.text, this.start, this.expanded, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
