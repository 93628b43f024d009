package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Calls ClickableSection again. The icon callback is passed after the second boolean and before
 * the composer.
 */
public final class ButtonLambda implements Function2 {
    public final Function0 style;
    public final Modifier color;
    public final boolean enabled;
    public final float width;
    public final float height;
    public final boolean pressed;
    public final Function3 icon;
    public final int flags;
    public final int mask;

    public ButtonLambda(Function0 style, Modifier color, boolean enabled, float width, float height, boolean pressed, Function3 icon, int flags, int mask) {
        this.style = style;
        this.color = color;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.pressed = pressed;
        this.icon = icon;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Setting the low bit leaves the other bits alone, so 8 becomes 9. mask goes through as
        // given.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonsKt.ClickableSection(this.style, this.color, this.enabled, this.width, this.height, this.pressed, this.icon, composer, changed, this.mask);
        return Unit.INSTANCE;
    }
}
