/*
 * Picks by kind between two composables: ColumnContent driven by a column state, or SettingsScreen
 * given a modifier. Both variants share the action callback and the integer field, but the integer
 * means different things. For kind 0 it is the changed mask; for kind 1 it is a plain
 * SettingsScreen argument, and the mask there is a fixed constant.
 */
package app.remote.ui3;


import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.action.ActionCallback;

import app.promo.SettingsScreenKt;

import app.remote.state.ColumnState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SwitchableScreenContent implements Function2 {
    // 0: column content, otherwise settings screen
    public final int kind;
    public final Object subject;
    public final int number;
    public final ActionCallback actionCallback;

    /**
     * Kind 1 stores the modifier in subject, and its first int becomes number.
     */
    public SwitchableScreenContent(int i, int i2, Modifier modifier, ActionCallback actionCallback) {
        this.kind = 1;
        this.subject = modifier;
        this.number = i;
        this.actionCallback = actionCallback;
    }

    /**
     * Kind 0 stores the column state in subject, and its int becomes the changed mask kept in
     * number.
     */
    public SwitchableScreenContent(ColumnState columnState, ActionCallback actionCallback, int i) {
        this.kind = 0;
        this.subject = columnState;
        this.actionCallback = actionCallback;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Worked example: a stored number of 2 becomes 3 before it goes to
                // updateChangedFlags.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                ControlPanel.ColumnContent((ColumnState) this.subject, this.actionCallback, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                SettingsScreenKt.SettingsScreen((Modifier) this.subject, this.number, this.actionCallback, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
