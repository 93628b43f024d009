/*
 * Keeps an action callback with the changed and defaults masks of a KeyIcon call. It repeats that
 * call for each composer passed to invoke.
 */
package app.remote.ui3;


import androidx.compose.runtime.Composer;

import app.action.ActionCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class KeyIconContent implements Function2 {
    public final ActionCallback actionCallback;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order differs from the field order: the first int is the changed mask, the
     * second is the defaults mask, and the callback comes last.
     */
    public KeyIconContent(int i, int i2, ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // KeyIcon takes the flags and defaults first, then the composer, with the callback last.
        ControlPanel.KeyIcon(flags, this.defaults, composer, this.actionCallback);
        return kotlin.Unit.INSTANCE;
    }
}
