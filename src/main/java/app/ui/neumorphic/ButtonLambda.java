/*
 * Holds every argument of one ClickableSection call and makes that call again, with the same
 * values, each time it is invoked with a Composer and an int. The int argument is read but not
 * used; the changed flags come from the captured flags instead.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Calls ClickableSection again. The content callback is passed after the second boolean and before
 * the composer.
 */
public final class ButtonLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final float size;
    public final float shadowElevation;
    public final boolean showShadows;
    public final Function3 content;
    /**
     * Changed-flag bits captured from the caller; invoke sets the lowest bit and passes the result
     * through updateChangedFlags before use.
     */
    public final int flags;
    /**
     * Passed to ClickableSection unchanged as its final argument.
     */
    public final int mask;

    public ButtonLambda(Function0 onClick, Modifier modifier, boolean enabled, float size, float shadowElevation, boolean showShadows, Function3 content, int flags, int mask) {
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
    public final Object invoke(Object first, Object second) {
        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonsKt.ClickableSection(this.onClick, this.modifier, this.enabled, this.size, this.shadowElevation, this.showShadows, this.content, composer, changed, this.mask);
        return Unit.INSTANCE;
    }
}
