/*
 * Bundles a modifier, an ExpandState and an int so that a two-argument callback taking a Composer
 * and an Integer can call one of two composables again with them. The constructor used fixes
 * variant, and invoke branches on it: variant 0 sends the int, with bit 0 set and passed through
 * updateChangedFlags, to LaunchResult.renderBound, while variant 1 gives it to SettingsImageButton
 * as an ordinary argument.
 */
package app.media.seek;

import app.compose.ExpandState;

import app.settings.ui.SettingsScreenKt;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeBoundRunner implements Function2 {
    /**
     * Read as a changed mask only in variant 0; in variant 1 it is data for SettingsImageButton.
     */
    public final int $$changed;
    public final int variant;
    public final androidx.compose.ui.Modifier $textLines;
    public final ExpandState innerPadding;

    /**
     * This constructor always sets variant 0.
     */
    public ComposeBoundRunner(androidx.compose.ui.Modifier modifier, ExpandState expandState, int i) {
        this.variant = 0;
        this.$textLines = modifier;
        this.innerPadding = expandState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException; the Integer is only
        // type-checked and its value is never used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                int iNextChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LaunchResult.renderBound(this.$textLines, this.innerPadding, composer, iNextChanged);
                return Unit.INSTANCE;
            default:
                // Uses a fixed mask rather than one derived from $$changed, which here reaches
                // SettingsImageButton as an ordinary argument.
                int iNextChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                SettingsScreenKt.SettingsImageButton(this.$textLines, this.$$changed, this.innerPadding, composer, iNextChanged2);
                return Unit.INSTANCE;
        }
    }

    /**
     * i2 is not stored; this constructor always sets variant 1.
     */
    public ComposeBoundRunner(int i, int i2, androidx.compose.ui.Modifier modifier, ExpandState expandState) {
        this.variant = 1;
        this.$textLines = modifier;
        this.$$changed = i;
        this.innerPadding = expandState;
    }
}
