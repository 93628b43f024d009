/*
 * Advances a smoothed scroll by one animation frame: it moves ScrollSmoothing.value toward zero
 * along the smoothing's animation spec and passes the distance covered to onDelta. State lives in
 * the shared ScrollSmoothing, whose last frame time uses Long.MIN_VALUE to mark that no frame has
 * been seen, so the first frame gets zero elapsed time.
 */
package app.cast.dispatch;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import math.MathUtils;

import ui.Offset;

public final class FrameUpdater implements Function1 {

    public final ScrollSmoothing smoothing;

    /**
     * Divides elapsed frame time; 0 makes each frame jump to the end of the animation.
     */
    public final float durationScale;

    public final Function1 onDelta;

    public FrameUpdater(ScrollSmoothing scrollSmoothing, float f, Function1 function1) {
        this.smoothing = scrollSmoothing;
        this.durationScale = f;
        this.onDelta = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long frameTime = ((Long) obj).longValue();
        ScrollSmoothing scrollSmoothing = this.smoothing;
        // On the first frame the time is seeded, giving an elapsed time of zero.
        if (scrollSmoothing.lastFrameTimeNanos == Long.MIN_VALUE) {
            scrollSmoothing.lastFrameTimeNanos = frameTime;
        }
        Offset offset = new Offset(scrollSmoothing.value);
        float f = this.durationScale;
        long playTime;
        if (f == 0.0f) {
            // Animations are disabled: jump straight to the end
            Offset start = new Offset(scrollSmoothing.value);
            Offset velocity = scrollSmoothing.velocityVector;
            playTime = scrollSmoothing.animationSpec.getDurationNanos(start, ScrollSmoothing.ZERO_VECTOR, velocity);
        } else {
            // For example, 16,000,000 ns elapsed with a scale of 2 gives a play time of 8,000,000
            // ns.
            playTime = MathUtils.roundToLong((frameTime - scrollSmoothing.lastFrameTimeNanos) / f);
        }
        Offset offset3 = scrollSmoothing.velocityVector;
        Offset offset4 = ScrollSmoothing.ZERO_VECTOR;
        // The animation runs from the current value toward zero, starting from the stored
        // velocity.
        float f2 = scrollSmoothing.animationSpec.getValueFromNanos(playTime, offset, offset4, offset3).value;
        scrollSmoothing.velocityVector = scrollSmoothing.animationSpec.getVelocityFromNanos(playTime, offset, offset4, scrollSmoothing.velocityVector);
        scrollSmoothing.lastFrameTimeNanos = frameTime;
        // The step handed to onDelta is the distance covered: a value falling from 100 to 60
        // reports 40.
        float f3 = scrollSmoothing.value - f2;
        scrollSmoothing.value = f2;
        this.onDelta.invoke(Float.valueOf(f3));
        return Unit.INSTANCE;
    }
}
