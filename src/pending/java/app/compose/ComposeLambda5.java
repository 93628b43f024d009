/*
 * Captures the arguments of one ActionLambda.fourColorKeyButton call, so invoke can repeat it with
 * the Composer it receives. Every field is final and written once in the constructor. invoke reads
 * the fields, puts the composer third and the updated flags first, and returns Unit.INSTANCE.
 */
package app.compose;

import app.shape.ButtonShape;

import app.action.ActionCallback;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ComposeLambda5 implements Function2 {
    public final Modifier field$modifier;
    public final Function0 field$content;
    public final boolean field$isLandscape;
    public final ButtonShape field$shape;
    /**
     * field$onClick holds a FourColorKey and is passed as the second argument, right after the
     * flags.
     */
    public final FourColorKey field$onClick;
    public final ActionCallback field$colors;
    public final int field$$dirty;

    /**
     * Parameters arrive in the call order of fourColorKeyButton, not in field order. field$colors
     * holds the ActionCallback argument.
     */
    public ComposeLambda5(int flags, FourColorKey onClick, Modifier modifier,
                           ActionCallback colors, ButtonShape shape,
                           Function0 content, boolean isLandscape) {
        field$modifier = modifier;
        field$content = content;
        field$isLandscape = isLandscape;
        field$shape = shape;
        field$onClick = onClick;
        field$colors = colors;
        // flags is the first constructor parameter but is stored last, as field$$dirty.
        field$$dirty = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedGroup) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        Composer composer2 = (Composer)composer;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = ((Integer)changedGroup).intValue();
        // Bit 0 of field$$dirty is always set, so 2 becomes 3. The Integer argument is unused.
        ActionLambda.fourColorKeyButton(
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
