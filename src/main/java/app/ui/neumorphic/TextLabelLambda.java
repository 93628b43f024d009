/*
 * Captures text, a packed long font size, click callback, modifier, enabled state, height, packed
 * color and two shadow measures, and repeats one clickableLabel call with them each time it is
 * invoked with a Composer. The int second argument plays no part in the call.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TextLabelLambda implements Function2 {
    public final String text;
    public final long fontSize;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final float height;
    public final long color;
    public final float shadowElevation;
    public final float pressedShadowOffset;
    public final int flags;

    public TextLabelLambda(String text, long fontSize, Function0 onClick, Modifier modifier, boolean enabled, float height, long color, float shadowElevation, float pressedShadowOffset, int flags) {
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
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The lowest bit is ORed into the stored flags before updateChangedFlags, so flags 0
        // become updateChangedFlags(1).
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The trailing argument is always 0, since no mask is stored on this type.
        ButtonsKt.clickableLabel(this.text, this.fontSize, this.onClick, this.modifier, this.enabled, this.height, this.color, this.shadowElevation, this.pressedShadowOffset, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
