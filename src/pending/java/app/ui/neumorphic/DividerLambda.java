/*
 * Replays one CrossfadeLayers call with the stored state and boolean, passing the Composer from
 * invoke and a changed value derived from thickness.
 */
package app.ui.neumorphic;

import connection.MutableConnectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerLambda implements Function2 {

    public final MutableConnectionState state;

    public final boolean vertical;

    public final int thickness;

    public DividerLambda(MutableConnectionState connectionState, boolean z, int i) {
        this.state = connectionState;
        this.vertical = z;
        this.thickness = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // thickness serves only as the changed seed; OR-ing 1 turns 0 into 1 and leaves 3 as 3.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.thickness | 1);
        ChannelOverlayKt.CrossfadeLayers(this.state, this.vertical, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
