/*
 * Composable content lambda that calls GradientPanel with its captured enabled and selected flags,
 * callback and modifier, plus changed flags derived from the stored changedBits.
 */
package mirror;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ScreenContentWithFlags implements Function2 {
    public final Function0 callback;
    /**
     * Supplied by the creator and never altered; only the copy passed on in invoke gets extra
     * bits.
     */
    public final int changedBits;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final Modifier modifier;

    public ScreenContentWithFlags(boolean z, boolean z2, Function0 function0, Modifier modifier, int i) {
        this.isEnabled = z;
        this.isSelected = z2;
        this.callback = function0;
        this.modifier = modifier;
        this.changedBits = i;
    }

    /**
     * The casts throw unless the first argument is a Composer and the second a non-null Integer;
     * the Integer's value is otherwise ignored.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean z = this.isEnabled;
        boolean z2 = this.isSelected;
        Function0 function0 = this.callback;
        Modifier modifier = this.modifier;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on: changedBits 6 gives keyFor(7), and 7 stays 7.
        // The start button under its app.mirror2 name (GradientButton here).
        app.mirror2.MirrorScreenKtKt.GradientPanel(z, z2, function0, modifier, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
