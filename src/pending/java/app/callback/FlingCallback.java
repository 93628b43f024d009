/*
 * Handles a drag-end pointer event, or, for any id other than 0, one unrelated callback. For id 0
 * the event is added to a two-axis velocity tracker and a velocity is computed, capped by the view
 * configuration's maximum fling velocity. The tracker's samples and indices are then cleared, and
 * a stop event carrying the velocity is sent to the gesture node's drag channel if one exists. Any
 * other id passes the captured string, click error and handler objects to a static handler along
 * with the argument.
 */
package app.callback;

import dramerex.o00oO0O0_2;

import channels.EventChannel;
import checks.Preconditions;

import com.chartboost.sdk.impl.v9;
import com.chartboost.sdk.impl.w9;
import com.chartboost.sdk.internal.Model.CBError;

import geometry.VelocityValues;
import input.DragObserverState;
import input.PointerEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import support.VelocityTracking;
import app.cache.room.RandomSampler;
import velocity.AxisVelocityTracker;
import velocity.VelocityTracker;

public final class FlingCallback implements Function1 {
    public final int lambdaId;
    public final Object first;
    public final Object second;
    public final Object third;

    public FlingCallback(Object obj, Object obj2, int i, Object obj3) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.second;
        Object obj3 = this.first;
        Object channelData = this.third;
        switch (this.lambdaId) {
            case 0:
                PointerEvent pointerEvent = (PointerEvent) obj;
                VelocityTracker velocityTracker = (VelocityTracker) obj3;
                VelocityTracking.addPointerInputChange(velocityTracker, pointerEvent, 0L);
                // The same maximum is packed into both axes, so both pass or fail the positivity
                // check together.
                float maxFlingVelocity = ((DragObserverState) obj2).getViewConfiguration().getMaximumFlingVelocity();
                long canvasWidth = RandomSampler.pack(maxFlingVelocity, maxFlingVelocity);
                float f = 0.0f;
                // The negated greater-than test also rejects NaN, which a plain less-or-equal
                // check would let through.
                if (!(VelocityValues.getX(canvasWidth) > 0.0f) || !(VelocityValues.getY(canvasWidth) > 0.0f)) {
                    Preconditions.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + VelocityValues.format(canvasWidth));
                }
                // Each axis computes its velocity against its own packed maximum.
                long velocity = RandomSampler.pack(velocityTracker.xAxis.calculateVelocity(VelocityValues.getX(canvasWidth)), velocityTracker.yAxis.calculateVelocity(VelocityValues.getY(canvasWidth)));
                AxisVelocityTracker xTracker = velocityTracker.xAxis;
                // Clearing samples and resetting the indexes and last move time makes the tracker
                // start empty, so samples from this drag are not mixed into the next one.
                o00oO0O0_2.Oooo000(xTracker.samples, null);
                xTracker.index = 0;
                AxisVelocityTracker yTracker = velocityTracker.yAxis;
                o00oO0O0_2.Oooo000(yTracker.samples, null);
                yTracker.index = 0;
                velocityTracker.lastMoveTime = 0L;
                EventChannel dragChannel = ((GestureNode) channelData).dragChannel;
                if (dragChannel != null) {
                    int i = DragDefaults.$stable;
                    // Each NaN axis is replaced by 0 on its own, so (NaN, 120) is sent as (0,
                    // 120).
                    dragChannel.trySend(new DragStopEvents.Stopped(RandomSampler.pack(Float.isNaN(VelocityValues.getX(velocity)) ? 0.0f : VelocityValues.getX(velocity), !Float.isNaN(VelocityValues.getY(velocity)) ? VelocityValues.getY(velocity) : f)));
                }
                return Unit.INSTANCE;
            default:
                return v9.a((String) obj3, (CBError.Click) obj2, (v9) channelData, (w9) obj);
        }
    }
}
