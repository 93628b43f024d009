package app.ui.neumorphic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays one clickableButton call with the captured callback, shape and display values.
 */
public final class ImageLambda implements Function2 {

    public final Function0 content;

    public final androidx.compose.ui.Modifier shape;

    public final boolean clip;

    public final float alpha;

    public final float scale;

    public final boolean visible;

    public final kotlin.jvm.functions.Function3 alignment;

    public final int width;

    public final int height;

    public ImageLambda(Function0 content, androidx.compose.ui.Modifier shape, boolean clip, float alpha, float scale, boolean visible, kotlin.jvm.functions.Function3 alignment, int width, int height) {
        this.content = content;
        this.shape = shape;
        this.clip = clip;
        this.alpha = alpha;
        this.scale = scale;
        this.visible = visible;
        this.alignment = alignment;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // width seeds the changed value with bit 0 set. height goes unconverted as the last
        // argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        ButtonsKt.ClickableSection(this.content, this.shape, this.clip, this.alpha, this.scale, this.visible, this.alignment, composer, changedFlags, this.height);
        return Unit.INSTANCE;
    }
}
