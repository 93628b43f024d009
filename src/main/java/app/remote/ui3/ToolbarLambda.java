/*
 * Re-runs one of two composables with a value captured at construction. caseIndex 0 calls KeyPanel
 * with the value as a Modifier.Companion, and any other index calls ToolbarSection with it as a
 * Function0. Neither branch reads the incoming flags or checks shouldExecute.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.pager.RemoteLayoutContent3;

public final class ToolbarLambda implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;
    public final Object capturedValue;

    /**
     * caseIndex, the last argument, decides how capturedValue is cast in invoke, so the two must
     * agree; a value of the other type makes the cast throw ClassCastException. The index argument
     * is not stored.
     */
    public ToolbarLambda(RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, Object capturedValue, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
        this.capturedValue = capturedValue;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int index = caseIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (index) {
            case 0:
                int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteCapabilities capabilities = this.capabilities;
                androidx.compose.ui.Modifier.Companion modifier = (androidx.compose.ui.Modifier.Companion) capturedValue;
                RemoteLayoutKt.KeyPanel(keyHandler, capabilities, modifier, composer, bits, 0);
                return Unit.INSTANCE;
            default:
                // 385 is 384 plus the low bit 1 that case 0 passes, so ToolbarSection receives
                // updateChangedFlags(385) rather than the incoming flags.
                int bits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                RemoteCapabilities capabilities2 = this.capabilities;
                Function0 content = (Function0) capturedValue;
                RemoteLayoutContent3.ToolbarSection(keyHandler, capabilities2, content, composer, bits2);
                return Unit.INSTANCE;
        }
    }
}
