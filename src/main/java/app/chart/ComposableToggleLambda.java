/*
 * Captures a ThemedKeypad call (its key handler, modifier, optional height fraction, five colours
 * and glow switch) so invoking it with a Composer draws the keypad again with the same values.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableToggleLambda implements Function2 {
    public final RemoteKeyHandler actions;
    public final Modifier modifier;
    public final Float heightFraction;
    public final long shellColor;
    public final long rimColor;
    public final long keyColor;
    public final long keyRimColor;
    public final long glowColor;
    /**
     * showGlow travels with the colours into ThemedKeypad; nothing here reads it.
     */
    public final boolean showGlow;
    public final int changed;

    /**
     * heightFraction is a boxed Float and may be null; it reaches ThemedKeypad unchanged. The five
     * colour longs keep their constructor order.
     */
    public ComposableToggleLambda(RemoteKeyHandler actions, Modifier modifier, Float heightFraction, long shellColor, long rimColor, long keyColor, long keyRimColor, long glowColor, boolean showGlow, int i) {
        this.actions = actions;
        this.modifier = modifier;
        this.heightFraction = heightFraction;
        this.shellColor = shellColor;
        this.rimColor = rimColor;
        this.keyColor = keyColor;
        this.keyRimColor = keyRimColor;
        this.glowColor = glowColor;
        this.showGlow = showGlow;
        // changed holds the mask from the constructor's last argument; invoke sets its low bit
        // before use, so the stored value itself is never modified.
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast, which throws for a non-Integer, and otherwise plays
        // no part in the call.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteKeypadKt.ThemedKeypad(this.actions, this.modifier, this.heightFraction, this.shellColor, this.rimColor, this.keyColor, this.keyRimColor, this.glowColor, this.showGlow, composer2, i);
        return Unit.INSTANCE;
    }
}
