/*
 * Replays BeatIndicatorKt.BeatIndicator with the captured visibility, peak scale, duration and
 * three-argument content function. The mask comes from changedFlags with bit 1 set, and the
 * changed argument passed to invoke is dropped.
 */
package app.compose.beat;


import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final boolean visible;
    public final float peakScale;
    public final int durationMillis;
    /**
     * A three-argument function handed to BeatIndicator unchanged; it is stored here but never
     * called directly by this class.
     */
    public final Function3 content;
    public final int changedFlags;

    public ThemedContentLambda(boolean visible, float peakScale, int durationMillis,
                               Function3 content, int changedFlags) {
        this.visible = visible;
        this.peakScale = peakScale;
        this.durationMillis = durationMillis;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // With changedFlags = 8 the input to updateChangedFlags is 9.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The trailing 0 is a constant final argument and does not come from any field.
        BeatIndicatorKt.BeatIndicator(visible,peakScale,durationMillis,content, composerImpl, updated, 0);
        return Unit.INSTANCE;
    }
}
