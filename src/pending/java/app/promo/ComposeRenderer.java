/*
 * Adapts SettingsScreenKt.SettingsLinkRow to a two-argument Kotlin function: a title resource id,
 * an icon resource id and a click callback are captured at construction, and each invoke renders
 * the row with them.
 */
package app.promo;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer implements Function2 {
    public final int titleRes;
    public final int iconRes;
    public final Function0 onClick;

    public ComposeRenderer(final int titleRes, final int iconRes, final int changed, final Function0 onClick) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument is cast to the Composer, the second is never read, and the flags
        // always come from the constant 1.
        SettingsScreenKt.SettingsLinkRow(this.titleRes, this.iconRes, this.onClick, (androidx.compose.runtime.Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
