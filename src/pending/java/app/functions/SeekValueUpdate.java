/*
 * Takes a frame time as a Long and, only while the owning ArrayFactory is not ready, turns it into
 * an offset from a recorded base time, divided by scale, and applies it to the owner. When the
 * base is still unset, the first call records the start and sets the owner's handler to true.
 */
package app.functions;

import app.functions2.ActionHandler;
import app.functions2.MutableValue;
import app.functions2.TimeTracker;
import app.math.MathHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekValueUpdate implements Function1 {

    public final ArrayFactory owner;
    public final float scale;

    public SeekValueUpdate(ArrayFactory owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p) {
        long newOffset = ((Long) p).longValue();
        ArrayFactory arrayFactory = this.owner;
        if (!arrayFactory.isReady()) {
            TimeTracker tracker = (TimeTracker) arrayFactory.tracker;
            // The first frame fixes the start time
            if (tracker.getBase() == Long.MIN_VALUE) {
                tracker.setStart(newOffset);
                ((MutableValue) ((ActionHandler) arrayFactory.disposable.owner)).setValue(Boolean.TRUE);
            }
            // Example: a base of 1000, a frame at 1600 and a scale of 2 give 600 / 2 = 300; a
            // scale of 0 skips the division and passes 600 unchanged.
            long baseOffset = newOffset - tracker.getBase();
            long adjusted = this.scale != 0.0f
                    ? MathHelper.round((double) baseOffset / this.scale)
                    : baseOffset;
            // Only when nothing is pending is the second tracker's start moved to the adjusted
            // offset.
            if (arrayFactory.pending == null) {
                ((TimeTracker) arrayFactory.timeTracker).setStart(adjusted);
            }
            // The flag tells applyOffset whether the offset was left unscaled because scale is
            // zero.
            arrayFactory.applyOffset(adjusted, this.scale == 0.0f);
        }
        return Unit.INSTANCE;
    }
}
