/*
 * Maps a touch position to a key: nothing happens outside the circle round the area's centre,
 * ENTER is sent within slop of it, and otherwise an arrow key by quarter.
 */
package app.chart;

import gesture.DragObserverState;
import geometry.LongValue;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwipeDirectionDetector implements Function1 {
    public final DragObserverState size;
    public final float radius;
    public final float slop;
    public final RemoteKeyHandler callback;

    public SwipeDirectionDetector(DragObserverState drag, float radius, float slop, RemoteKeyHandler callback) {
        this.size = drag;
        this.radius = radius;
        this.slop = slop;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        long line = ((LongValue) obj).packedValue;
        // Width and height sit as ints in the high and low halves of the size; halving gives the
        // centre, and the position packs two floats the same way.
        float dx = ((int) (size.getSize() >> 32)) / 2.0F;
        float dy = ((int) (size.getSize() & 0xFFFFFFFFL)) / 2.0F;
        float ix = Float.intBitsToFloat((int) (line >> 32));
        float iv = Float.intBitsToFloat((int) (line & 0xFFFFFFFFL));
        float cx = ix - dx;
        float rad = (float) Math.hypot((double) cx, (double) (iv - dy));
        if (rad > radius) {
            return Unit.INSTANCE;
        }
        float slopValue = slop;
        RemoteKeyHandler handler = callback;
        if (rad <= slopValue) {
            handler.featureToggle(RemoteKey.ENTER);
            return Unit.INSTANCE;
        }
        // Angle measured from straight up, split into four quarter sectors
        double kt = Math.atan2((double) cx, (double) (-(iv - dy)));
        // Example on a 200 by 200 area: a touch at (180, 100) gives atan2(80, 0) = π/2, which
        // falls in [π/4, 3π/4) and picks RIGHT; a touch at (100, 20) gives 0 and picks UP.
        RemoteKey k = (kt < -0.7853981633974483d || kt >= 0.7853981633974483d) ? (kt < 0.7853981633974483d || kt >= 2.356194490192345d) ? (kt < -2.356194490192345d || kt >= -0.7853981633974483d) ? RemoteKey.DOWN : RemoteKey.LEFT : RemoteKey.RIGHT : RemoteKey.UP;
        handler.featureToggle(k);
        return Unit.INSTANCE;
    }
}
