/*
 * One class carries the arguments for two different composables, chosen by kind: a keypad button
 * for a remote key, or a dialog text button with a label, click action, modifier and font weight.
 * Each constructor fixes kind and fills the shared untyped fields with that variant's values.
 * Invoke then casts the fields back according to kind. Only the two constructors set kind, so it
 * always matches the types stored alongside it.
 */
package app.remote.ui3;


import app.remote.controls.RemoteControlLayouts;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.dialog.DialogButtonKt;

import app.input.RemoteCapabilities;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class SwitchableKeyContent implements Function2 {
    // 0: key button, otherwise dialog text button
    public final int kind;
    /**
     * Holds the RemoteKey for kind 0 and the button label String for kind 1.
     */
    public final Object subject;
    /**
     * Holds the key handler for kind 0 and the click callback for kind 1.
     */
    public final Object handler;
    /**
     * Holds the capabilities for kind 0 and the modifier for kind 1.
     */
    public final Object target;
    /**
     * Holds an Dp for kind 0 and an FontWeight for kind 1. Reading it under the other kind
     * throws ClassCastException.
     */
    public final Comparable size;
    /**
     * In kind 0 this is passed as the plain int argument of KeypadButton; in kind 1 it is the
     * dialog button's changed mask, with bit 0 set before reuse.
     */
    public final int number;
    public final int defaults;

    public SwitchableKeyContent(String str, Function0 function0, Modifier modifier, FontWeight style, int i, int i2) {
        this.kind = 1;
        this.subject = str;
        this.handler = function0;
        this.target = modifier;
        this.size = style;
        this.number = i;
        this.defaults = i2;
    }

    public SwitchableKeyContent(RemoteKey remoteKey, int i, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, Dp dp, int i2, int i3) {
        this.kind = 0;
        this.subject = remoteKey;
        this.number = i;
        this.handler = remoteController;
        this.target = remoteCapabilities;
        this.size = dp;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Kind 0 uses a fixed constant mask, so the stored number reaches KeypadButton
                // only as an ordinary argument.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                Dp dp = (Dp) this.size;
                RemoteControlLayouts.KeypadButton((RemoteKey) this.subject, this.number, (RemoteKeyHandler) this.handler, (RemoteCapabilities) this.target, dp, composer, flags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Worked example: a stored number of 4 becomes 5 before it goes to
                // updateChangedFlags.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                FontWeight style = (FontWeight) this.size;
                DialogButtonKt.DialogTextButton((String) this.subject, (Function0) this.handler, (Modifier) this.target, style, composer, flags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
