/*
 * Combines two composable calls in one class, keyed by $mode, which is set by the constructor that
 * runs. Mode 0 forwards a ColumnScope and key data to CrownedTopEdge.CrownedTopEdgeBox. Mode 1
 * forwards the same key data with an IntRectHolder to RemoteControlLayouts.RemoteKeyButton. Both
 * modes share the RemoteKey, int, RemoteKeyHandler and RemoteCapabilities fields, while
 * $layoutState and $flag change type or role between them.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.layout.IntRectHolder;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRowLambda implements Function2 {

    // 0: top-edge box inside a button scope, 1: key button placed by an IntRectHolder
    public final int $mode;
    /**
     * In mode 0, $flag becomes the flags value after bit 0 is ORed in. In mode 1, it is passed as
     * RemoteKeyButton's last argument, and the flags come from the constant 55 instead.
     */
    public final int $flag;
    /**
     * Holds a ColumnScope in mode 0 and an IntRectHolder in mode 1. invoke casts it by mode, so a
     * value of the wrong type throws ClassCastException only when invoked.
     */
    public final Object $layoutState;
    public final RemoteKey $buttonId;
    public final int $i;
    public final RemoteKeyHandler $onPress;
    public final RemoteCapabilities $captionColor;

    /**
     * Builds mode 0. The ColumnScope goes into $layoutState and the last int, i2, goes into $flag.
     */
    public ComposeRowLambda(ColumnScope buttonScope, RemoteKey remoteKey, int i, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i2) {
        this.$mode = 0;
        this.$layoutState = buttonScope;
        this.$buttonId = remoteKey;
        this.$i = i;
        this.$onPress = remoteKeyHandler;
        this.$captionColor = remoteCapabilities;
        this.$flag = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // For example, a $flag of 6 becomes 7 before updateChangedFlags, and a $flag of 1
                // stays 1.
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$flag | 1);
                CrownedTopEdge.CrownedTopEdgeBox((ColumnScope) this.$layoutState, this.$buttonId, this.$i, this.$onPress, this.$captionColor, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                // In mode 1, $flag bypasses updateChangedFlags and goes after the flags argument,
                // and $layoutState is cast to IntRectHolder.
                RemoteControlLayouts.RemoteKeyButton(this.$buttonId, this.$i, this.$onPress, this.$captionColor, (IntRectHolder) this.$layoutState, composer2, iUpdateChangedFlags2, this.$flag);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds mode 1. The IntRectHolder fills $layoutState and the last int, i3, fills $flag, so
     * mode 1 holds the same field set as mode 0.
     */
    public ComposeRowLambda(RemoteKey remoteKey, int i, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, IntRectHolder intRectHolder, int i2, int i3) {
        this.$mode = 1;
        this.$buttonId = remoteKey;
        this.$i = i;
        this.$onPress = remoteKeyHandler;
        this.$captionColor = remoteCapabilities;
        this.$layoutState = intRectHolder;
        this.$flag = i3;
    }
}
