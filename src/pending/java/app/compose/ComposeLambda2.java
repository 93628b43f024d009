/*
 * Wraps one call to NeumorphicButtons.neumorphicButton as a two-argument function of a Composer
 * and an Integer, so the same call can be replayed later with the arguments captured at
 * construction. The constructor copies all ten values into final fields, and invoke passes them
 * back in the same order. It adds only the composer and a flags value derived from field$elements.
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


public final class ComposeLambda2 implements Function2 {
    public final Function0 field$content;
    public final Modifier field$Type;
    public final boolean field$click;
    public final ButtonShape field$colors;
    public final ClickCallback field$composable;
    public final ButtonColors field$shape;
    public final StateStyle field$iterator;
    public final ActionCallback field$value;
    /**
     * Not passed as is: on each invoke it is ORed with 1 and run through updateChangedFlags to
     * form the flags argument, so 6 becomes 7 before that call.
     */
    public final int field$elements;
    /**
     * Passed unchanged as the last argument, after the flags.
     */
    public final int field$index;

    public ComposeLambda2(
            Function0 content,
            Modifier type,
            boolean click,
            ButtonShape colors,
            ClickCallback composable,
            ButtonColors shape,
            StateStyle iterator,
            ActionCallback value,
            int elements, int index) {
        field$content = content;
        field$Type = type;
        field$click = click;
        field$colors = colors;
        field$composable = composable;
        field$shape = shape;
        field$iterator = iterator;
        field$value = value;
        field$elements = elements;
        field$index = index;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o2).intValue();
        // Argument order here must match neumorphicButton's parameter list: the eight captured
        // values, then the composer, the flags, and finally field$index.
        NeumorphicButtons.neumorphicButton(
                field$content, field$Type, field$click, field$colors, field$composable, field$shape, field$iterator, field$value, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(field$elements | 1), field$index);
        // The function has no useful result, so it returns the Unit singleton.
        return Unit.INSTANCE;
    }
}
