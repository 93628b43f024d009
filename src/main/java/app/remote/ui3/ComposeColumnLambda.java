/*
 * Captures a ColumnScope, a RemoteKey, an int, a RemoteKeyHandler, a RemoteCapabilities and a
 * flags int. On invoke, it hands the first five values and the Composer to
 * CrownedTopEdge.CrownedTopEdgeBox.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Does the same CrownedTopEdgeBox call as mode 0 of ComposeRowLambda. Here the ColumnScope is
 * typed directly, so invoke does no cast on it.
 */
public final class ComposeColumnLambda implements Function2 {

    public final int $flag;
    public final ColumnScope $layoutState;
    public final RemoteKey $buttonId;
    public final int $i;
    public final RemoteKeyHandler $onPress;
    public final RemoteCapabilities $captionColor;

    /**
     * The int after the RemoteKey goes to $i and is passed through unchanged. The last int, i2,
     * goes to $flag and is used only to build the flags value.
     */
    public ComposeColumnLambda(ColumnScope buttonScope, RemoteKey remoteKey, int i, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i2) {
        this.$layoutState = buttonScope;
        this.$buttonId = remoteKey;
        this.$i = i;
        this.$onPress = remoteKeyHandler;
        this.$captionColor = remoteCapabilities;
        this.$flag = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $flag with bit 0 set: 0 gives 1, 2 gives 3 and 3 stays 3.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$flag | 1);
        CrownedTopEdge.CrownedTopEdgeBox(this.$layoutState, this.$buttonId, this.$i, this.$onPress, this.$captionColor, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
