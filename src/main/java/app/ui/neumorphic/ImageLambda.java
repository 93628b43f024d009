/*
 * Invoking it with a Composer and an Integer casts the first, unboxes and discards the second, and
 * forwards the seven value fields in declaration order, followed by the composer and the two int
 * values.
 */
package app.ui.neumorphic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays one ClickableSection call with the captured callback, modifier and display values.
 */
public final class ImageLambda implements Function2 {

    /**
     * Forwarded as the first argument; it is not called here.
     */
    public final Function0 onClick;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    public final float size;

    public final float shadowElevation;

    public final boolean showShadows;

    /**
     * Three-argument lambda forwarded as the last value argument, just before the composer.
     */
    public final kotlin.jvm.functions.Function3 content;

    public final int flags;

    public final int mask;

    public ImageLambda(Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, float size, float shadowElevation, boolean showShadows, kotlin.jvm.functions.Function3 content, int flags, int mask) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.shadowElevation = shadowElevation;
        this.showShadows = showShadows;
        this.content = content;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags seeds the changed value with bit 0 set. mask goes unconverted as the last
        // argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // size and shadowElevation are adjacent floats, so swapping them would still compile but
        // hand each value to the other's parameter.
        ButtonsKt.ClickableSection(this.onClick, this.modifier, this.enabled, this.size, this.shadowElevation, this.showShadows, this.content, composer, changedFlags, this.mask);
        return Unit.INSTANCE;
    }
}
