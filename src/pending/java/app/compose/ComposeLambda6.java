/*
 * Stores the arguments of one ActionLambda.fourColorKey call in final fields and repeats that call
 * each time invoke runs with a Composer. The constructor copies its parameters without checks, so
 * null values reach fourColorKey as they are. The result is always Unit.INSTANCE.
 */
package app.compose;

import app.shape.ButtonShape;

import app.action.ActionCallback;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Same as ComposeLambda5, except that it calls fourColorKey instead of fourColorKeyButton.
 */
public final class ComposeLambda6 implements Function2 {
    public final Function0 field$content;
    public final Modifier field$modifier;
    public final boolean field$isLandscape;
    public final FourColorKey field$onClick;
    public final ButtonShape field$shape;
    public final ActionCallback field$colors;
    public final int field$$dirty;

    /**
     * field$colors receives the ActionCallback parameter and field$shape the ButtonShape, matching
     * the types fourColorKey expects in those positions.
     */
    public ComposeLambda6(
            int flags, FourColorKey onClick, Modifier modifier,
            ActionCallback colors, ButtonShape shape,
            Function0 content, boolean isLandscape) {
        field$content = content;
        field$modifier = modifier;
        field$isLandscape = isLandscape;
        field$onClick = onClick;
        field$shape = shape;
        field$colors = colors;
        // The flags are stored as given and only invoke sets bit 0, so a stored 2 is passed to
        // updateChangedFlags as 3.
        field$$dirty = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedGroup) {
        Composer composer2 = (Composer)composer;
        // intValue is read only to unbox the argument. It does not affect the call.
        int intValue = ((Integer)changedGroup).intValue();
        // The arguments must stay in fourColorKey's order: flags, onClick, composer, modifier,
        // colors, shape, content, isLandscape. Bit 0 of the flags is always set.
        ActionLambda.fourColorKey(
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(field$$dirty | 1),
                field$onClick,
                composer2,
                field$modifier,
                field$colors,
                field$shape,
                field$content,
                field$isLandscape);
        return Unit.INSTANCE;
    }
}
