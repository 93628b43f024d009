/*
 * Captures a colour and a modifier for a BackgroundPanel call, so invoking it with a Composer
 * draws that panel again with the same two values.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableSizeLambda implements Function2 {
    public final long iconColor;
    public final Modifier modifier;

    /**
     * The int parameter is not stored, and the Spacing values read here are not kept.
     */
    public ComposableSizeLambda(long iconColor, Modifier modifier, int i) {
        float f = RemoteKeypadKt.Spacing;
        float PageIndicatorHeight = RemoteKeypadKt.Spacing;
        this.iconColor = iconColor;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // A fixed mask is used rather than anything passed to the constructor.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
        float f = RemoteKeypadKt.Spacing;
        float PageIndicatorHeight = RemoteKeypadKt.Spacing;
        Modifier modifier = this.modifier;
        // Only iconColor and modifier reach BackgroundPanel.
        RemoteKeypadKt.BackgroundPanel(this.iconColor, modifier, composer2, i);
        return Unit.INSTANCE;
    }
}
