/*
 * When invoked with a Composer and an Integer, forwards the nine captured values to
 * ButtonsKt.TitledItem in declaration order, then the composer, the derived changed value and a
 * literal 0. The Integer is unboxed and dropped.
 */
package app.ui.neumorphic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays one TitledItem call with the captured text, callback and style values.
 */
public final class LabelLambda implements Function2 {

    public final String text;

    /**
     * Plain int forwarded right after text.
     */
    public final int drawableResId;

    public final Function0 onClick;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    public final float size;

    /**
     * Forwarded as a long between the size and shadowElevation floats.
     */
    public final long color;

    public final float shadowElevation;

    /**
     * Last captured value passed before the composer.
     */
    public final boolean showShadows;

    public final int flags;

    public LabelLambda(String text, int drawableResId, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, float size, long color, float shadowElevation, boolean showShadows, int flags) {
        this.text = text;
        this.drawableResId = drawableResId;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.color = color;
        this.shadowElevation = shadowElevation;
        this.showShadows = showShadows;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags is used only as the changed-value seed, with bit 0 forced on. TitledItem does
        // not receive it as an argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The trailing 0 is fixed; no field supplies it.
        ButtonsKt.TitledItem(this.text, this.drawableResId, this.onClick, this.modifier, this.enabled, this.size, this.color, this.shadowElevation, this.showShadows, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
