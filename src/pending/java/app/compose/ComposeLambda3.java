/*
 * Captures the arguments for a call to PaddedColorBoxes.paddedColorBox and replays that call when
 * invoked with a Composer and an Integer. The five constructor values are kept in final fields and
 * passed back in the order the call expects.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposeLambda3 implements Function2 {
    public final Modifier field$modifier;
    public final float field$mtrlColorControlNormal;
    public final long field$mtrlColorControlActivated;
    /**
     * Not forwarded directly: it is ORed with 1 and passed through updateChangedFlags to become
     * the flags argument, so 4 becomes 5 before that call.
     */
    public final int field$mtrlColorControlHighlight;
    /**
     * Passed unchanged as the last argument, after the flags.
     */
    public final int field$mtrlColorOnSurface;

    public ComposeLambda3(Modifier modifier, float mtrlColorControlNormal, long mtrlColorControlActivated, int mtrlColorControlHighlight, int mtrlColorOnSurface) {
        field$modifier = modifier;
        field$mtrlColorControlNormal = mtrlColorControlNormal;
        field$mtrlColorControlActivated = mtrlColorControlActivated;
        field$mtrlColorControlHighlight = mtrlColorControlHighlight;
        field$mtrlColorOnSurface = mtrlColorOnSurface;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o2).intValue();
        // The composer comes from the first invoke argument and sits between the captured color
        // and the flags.
        PaddedColorBoxes.paddedColorBox(field$modifier, field$mtrlColorControlNormal, field$mtrlColorControlActivated, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(field$mtrlColorControlHighlight | 1), field$mtrlColorOnSurface);
        return Unit.INSTANCE;
    }
}
