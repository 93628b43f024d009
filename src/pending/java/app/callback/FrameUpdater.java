/*
 * Advances a float animation toward zero by one frame. Given a frame time in nanoseconds, it asks
 * the holder's animation spec for the new value and velocity, stores them along with the frame
 * time, then passes the change in value to the next callback.
 */
package app.callback;

import animation.FloatVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import math.RoundingUtils;

public final class FrameUpdater implements Function1 {
    public final float durationFactor;
    public final Function1 next;
    public final MutableStateHolder tracker;

    public FrameUpdater(MutableStateHolder mutableStateHolder, float f, Function1 function1) {
        this.tracker = mutableStateHolder;
        this.durationFactor = f;
        this.next = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Long) obj).longValue();
        MutableStateHolder mutableStateHolder = this.tracker;
        // Long.MIN_VALUE marks that no frame has run yet, so the first frame sees zero elapsed
        // time.
        if (mutableStateHolder.lastFrameTimeNanos == Long.MIN_VALUE) {
            mutableStateHolder.lastFrameTimeNanos = longValue;
        }
        FloatVector currentVector = new FloatVector(mutableStateHolder.value);
        // A zero duration factor uses the spec's full duration, so the step lands on the end
        // state. Otherwise the elapsed time is divided by the factor, so 16 ms elapsed with a
        // factor of 2 gives 8 ms of animation time.
        long round = this.durationFactor == 0.0f ? mutableStateHolder.animationSpec.getDurationNanos(new FloatVector(mutableStateHolder.value), MutableStateHolder.ZERO_VECTOR, mutableStateHolder.velocityVector) : RoundingUtils.roundToLong((longValue - mutableStateHolder.lastFrameTimeNanos) / this.durationFactor);
        FloatVector velocityVector = mutableStateHolder.velocityVector;
        FloatVector zeroVector = MutableStateHolder.ZERO_VECTOR;
        float f = mutableStateHolder.animationSpec.getValueFromNanos(round, currentVector, zeroVector, velocityVector).value;
        mutableStateHolder.velocityVector = mutableStateHolder.animationSpec.getVelocityFromNanos(round, currentVector, zeroVector, mutableStateHolder.velocityVector);
        mutableStateHolder.lastFrameTimeNanos = longValue;
        float f2 = mutableStateHolder.value;
        mutableStateHolder.value = f;
        // The delta is old minus new, so moving from 10 to 7 reports 3.
        this.next.invoke(Float.valueOf(f2 - f));
        return Unit.INSTANCE;
    }
}
