/*
 * Captures a text, a packed long color, a pressed flag and changed flags, and repeats one
 * LabelText call with them each time it is invoked with a Composer.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CaptionLambda implements Function2 {
    public final String text;
    public final int flags;
    public final long color;
    public final boolean pressed;

    /**
     * The constructor takes flags first, but LabelText receives text, color and pressed, then the
     * converted flags.
     */
    public CaptionLambda(int flags, long j, String str, boolean z) {
        this.flags = flags;
        this.color = j;
        this.text = str;
        this.pressed = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerCompat = (Composer) obj;
        ((Number) obj2).intValue();
        // The int passed to invoke is ignored; the captured flags, with their lowest bit set, go
        // through updateChangedFlags instead.
        ButtonsKt.LabelText(this.text, this.color, this.pressed, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
