/*
 * Captures the seven arguments of one LabeledIconButton call, including its Compose changed and
 * defaults masks. Each time invoke receives a composer, it repeats that call with the same values.
 */
package app.remote.ui3;


import app.remote.controls.RemoteControlLayouts;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

/**
 * Restartable body for RemoteControlLayouts.LabeledIconButton. It keeps every argument so the call can be
 * replayed with the same values.
 */
public final class KeyButtonContent implements Function2 {
    public final String label;
    public final int iconRes;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Dp iconSize;
    /**
     * The changed mask from the original call; invoke sets bit 0 before the mask is used again.
     */
    public final int changed;
    public final int defaults;

    public KeyButtonContent(String str, int i, Function0 function0, Modifier modifier, Dp dp, int i2, int i3) {
        this.label = str;
        this.iconRes = i;
        this.onClick = function0;
        this.modifier = modifier;
        this.iconSize = dp;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Worked example: a stored mask of 6 becomes 7 before it goes to updateChangedFlags, while
        // defaults is passed through untouched.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RemoteControlLayouts.LabeledIconButton(this.label, this.iconRes, this.onClick, this.modifier, this.iconSize, composer, flags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
