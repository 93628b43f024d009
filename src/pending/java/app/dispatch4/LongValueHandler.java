/*
 * Per-frame callback that turns an incoming frame time into a play time for its TransitionState
 * and passes it on through onPlayTime; it does nothing once the owner reports stopped.
 */
package app.dispatch4;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import mathutil.Rounding;
import runtime.MutableValue;
import runtime.SnapshotLong;
import runtime.SnapshotValue;

public final class LongValueHandler implements Function1 {

    public final TransitionState owner;
    public final float scale;

    public LongValueHandler(TransitionState owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p1) {
        long frameTimeMs = (Long) p1;
        
        TransitionState owner = this.owner;
        if (!owner.isStopped()) {
            SnapshotLong startTimeNanos = (SnapshotLong) owner.startTimeNanos;
            // The first frame fixes the start time.
            if (startTimeNanos.getLong() == Long.MIN_VALUE) {
                // Long.MIN_VALUE marks an unset start, so the first frame stores its own time and
                // marks the transition active, which makes its play time 0.
                startTimeNanos.setLong(frameTimeMs);
                MutableValue activeState = (MutableValue) owner.transition.activeState;
                ((SnapshotValue) activeState).setValue(Boolean.TRUE);
            }
            
            long playTimeNanos = frameTimeMs - startTimeNanos.getLong();
            float localScale = this.scale;
            
            // A zero scale leaves the elapsed time unscaled.
            if (localScale != 0.0f) {
                // Elapsed time is divided by the scale and rounded: start 1000, frame 1500 and
                // scale 2 give 500 / 2 = 250.
                double result = (double) playTimeNanos / localScale;
                playTimeNanos = Rounding.roundToLong(result);
            }
            
            // The cached play time is written only while no pending target is set.
            if (owner.pendingTarget == null) {
                SnapshotLong playTimeCache = (SnapshotLong) owner.playTimeCache;
                playTimeCache.setLong(playTimeNanos);
            }
            
            // The second argument tells the owner whether scaling was skipped because the scale is
            // zero.
            owner.onPlayTime(playTimeNanos, localScale == 0.0f);
        }
        return Unit.INSTANCE;
    }
}
