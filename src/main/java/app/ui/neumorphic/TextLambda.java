/*
 * When invoked with a Composer and an Integer, forwards the nine captured values to
 * ButtonsKt.clickableLabel in declaration order, followed by the composer, the changed value and a
 * fixed 0. The Integer is unboxed and ignored.
 */
package app.ui.neumorphic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class TextLambda implements Function2 {

    public final String text;

    /**
     * fontSize and color are both long, so swapping them in the call would compile unnoticed.
     */
    public final long fontSize;

    public final Function0 onClick;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    /**
     * height, shadowElevation and pressedShadowOffset are floats forwarded in exactly this order.
     */
    public final float height;

    public final long color;

    public final float shadowElevation;

    public final float pressedShadowOffset;

    public final int flags;

    public TextLambda(String text, long fontSize, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, float height, long color, float shadowElevation, float pressedShadowOffset, int flags) {
        this.text = text;
        this.fontSize = fontSize;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.height = height;
        this.color = color;
        this.shadowElevation = shadowElevation;
        this.pressedShadowOffset = pressedShadowOffset;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags is used only here, as the seed for the changed value with bit 0 set.
        // clickableLabel never receives it directly.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The trailing 0 is constant and does not come from any field.
        ButtonsKt.clickableLabel(this.text, this.fontSize, this.onClick, this.modifier, this.enabled, this.height, this.color, this.shadowElevation, this.pressedShadowOffset, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
