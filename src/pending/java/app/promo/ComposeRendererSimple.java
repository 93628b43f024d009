/*
 * Wraps SettingsScreenKt.RestoreButton as a two-argument Kotlin function: the enabled flag and
 * click callback are captured at construction, and invoke renders the button with the Composer
 * passed as its first argument.
 */
package app.promo;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRendererSimple implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;

    public ComposeRendererSimple(final boolean enabled, final Function0 onClick, final int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        SettingsScreenKt.RestoreButton(this.enabled, this.onClick, (androidx.compose.runtime.Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
