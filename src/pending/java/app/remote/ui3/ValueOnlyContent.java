/*
 * Keeps an integer value and an action callback. On each invoke it calls ValueOnly with them, the
 * given composer and a fixed changed mask.
 */
package app.remote.ui3;


import androidx.compose.runtime.Composer;

import app.action.ActionCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ValueOnlyContent implements Function2 {
    public final int value;
    public final ActionCallback actionCallback;

    public ValueOnlyContent(int i, int i2, ActionCallback actionCallback) {
        this.value = i;
        this.actionCallback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        // The value goes first and the callback last, with the flags and the composer between
        // them.
        ControlPanel.ValueOnly(this.value, flags, composer, this.actionCallback);
        return kotlin.Unit.INSTANCE;
    }
}
