/*
 * Captures a modifier, padding and color and, when invoked with a Composer, calls
 * PaddedColorBoxes.paddedColorBoxDefault with them.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposeLambda4 implements Function2 {
    public final Modifier field$modifier;
    public final float field$padding;
    public final long field$color;

    public ComposeLambda4(Modifier modifier, float padding, long color, int changed) {
        field$modifier = modifier;
        field$padding = padding;
        field$color = color;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o2).intValue();
        // The flags value is fixed: the constant 49 goes through updateChangedFlags on every call,
        // whatever was passed to the constructor.
        PaddedColorBoxes.paddedColorBoxDefault(field$modifier, field$padding, field$color, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
