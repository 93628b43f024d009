/*
 * Captures an item id, a Modifier, a click callback, an ActionCallback and a changed-flags value,
 * and on invoke renders SettingsScreenKt.SettingsBannerAdItem with them, using the Composer given
 * as the first argument.
 */
package app.promo;

import app.actions.ActionCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRendererWithModifier implements Function2 {
    public final int itemId;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final ActionCallback callback;
    public final int changed;

    public ComposeRendererWithModifier(final int itemId, final androidx.compose.ui.Modifier modifier, final Function0 onClick, final ActionCallback callback, final int changed) {
        this.itemId = itemId;
        this.modifier = modifier;
        this.onClick = onClick;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The stored changed value feeds the flags with bit 0 forced on, so changed 6 becomes 7
        // and changed 1 stays 1 before updateChangedFlags.
        SettingsScreenKt.SettingsBannerAdItem(this.itemId, this.modifier, this.onClick, this.callback, (androidx.compose.runtime.Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
