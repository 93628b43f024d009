package app.ui.neumorphic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays one countedButton call with the captured label, callback and style values.
 */
public final class LabelLambda implements Function2 {

    public final String label;

    public final int size;

    public final Function0 content;

    public final androidx.compose.ui.Modifier color;

    public final boolean bold;

    public final float alpha;

    public final long duration;

    public final float offset;

    public final boolean visible;

    public final int count;

    public LabelLambda(String label, int size, Function0 content, androidx.compose.ui.Modifier color, boolean bold, float alpha, long duration, float offset, boolean visible, int count) {
        this.label = label;
        this.size = size;
        this.content = content;
        this.color = color;
        this.bold = bold;
        this.alpha = alpha;
        this.duration = duration;
        this.offset = offset;
        this.visible = visible;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // count is used only as the changed-value seed, with bit 0 forced on. countedButton does
        // not receive it as an argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
        ButtonsKt.TitledItem(this.label, this.size, this.content, this.color, this.bold, this.alpha, this.duration, this.offset, this.visible, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
