/*
 * Holds every argument of one neumorphicButtonDefault call in final fields, so the call can be
 * repeated later through the Kotlin Function2 interface. The constructor only copies its arguments
 * and invoke only reads them, adding the Composer it receives as the eighth argument.
 */
package app.compose;

import app.remote.state.StateStyle;

import app.shape.ButtonShape;

import app.action.ActionCallback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;


/**
 * Calls neumorphicButtonDefault again with the captured arguments when the composer invokes this
 * lambda.
 */
public final class ComposeLambda1 implements Function2 {
    public final Function0 content;
    public final Modifier field$modifier;
    public final boolean field$enabled;
    public final ButtonShape field$shape;
    public final ClickCallback field$onItemsChanged;
    public final StateStyle colors;
    public final ActionCallback field$interactionSource;
    public final int flags;
    public final int field$changed;

    public ComposeLambda1(
            Function0 content,
            Modifier modifier,
            boolean enabled,
            ButtonShape shape,
            ClickCallback onItemsChanged,
            StateStyle colors,
            ActionCallback interactionSource,
            int flags, int changed) {
        this.content = content;
        field$modifier = modifier;
        field$enabled = enabled;
        field$shape = shape;
        field$onItemsChanged = onItemsChanged;
        this.colors = colors;
        field$interactionSource = interactionSource;
        this.flags = flags;
        field$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // The Integer argument is unboxed but never used. A null here throws NullPointerException,
        // and a non-Integer throws ClassCastException.
        int intValue = ((Integer) o2).intValue();
        // Bit 0 of flags is set before updateChangedFlags, so 6 becomes 7. field$changed goes
        // through unchanged.
        NeumorphicButtons.neumorphicButtonDefault(content, field$modifier,
               field$enabled, field$shape, field$onItemsChanged, colors, field$interactionSource, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), field$changed);
        // Unit.INSTANCE is returned because the call itself yields nothing.
        return Unit.INSTANCE;
    }
}
