/*
 * A stateless Function1 whose caseIndex chooses how to map its argument. The cases pack an offset
 * into a long, build a cast-stop or mirror-parameter request from a Long, return the length of a
 * device's status string, or test for null.
 */
package app.functions;

import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;

import app.firetv.DeviceState;
import app.units.PackedOffsetResult;

import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function1 {

    public final int caseIndex;

    public ValueMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        switch (caseIndex) {
            case 0:
                OffsetPoint offset = (OffsetPoint) p;
                // Rounded x in the high 32 bits, rounded y in the low 32 bits
                long packed = (long) Math.round(offset.getX()) << 32 | (long) Math.round(offset.getY()) & 0xFFFFFFFFL;
                // Example: x of 3.6 and y of -2.2 round to 4 and -2; the mask keeps -2 from
                // filling the high bits with ones, giving 0x00000004FFFFFFFE.
                return new PackedOffsetResult(packed);
            case 1:
                return FireReceiverController.buildCastStopRequest((Long) p);
            case 2:
                return FireReceiverController.buildMirrorSetParameterRequest((Long) p);
            case 3:
                return ((DeviceState) p).info.status.length();
            default:
                // Returns true only when the argument is null.
                return Boolean.valueOf(p == null);
        }
    }
}
