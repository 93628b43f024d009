/*
 * Re-runs ActionIconButton.ShowActionIconButton with the icon resource, click action, modifier and
 * tint captured when it was built. The caller's changed argument is unboxed and discarded.
 */
package app.banner;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class IconLambda implements Function2 {
    public final int iconRes;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int tint;

    public IconLambda(int iconRes, int contentDescRes, int tint,
                      androidx.compose.ui.Modifier modifier, Function0 onClick) {
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.modifier = modifier;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // No flags are stored, so the mask is built from the constant 1, which has only the low
        // bit set.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // tint is passed after the mask, as the final argument rather than beside the icon.
        ActionIconButton.ShowActionIconButton(iconRes, onClick, modifier, composerImpl, updated, tint);
        return Unit.INSTANCE;
    }
}
