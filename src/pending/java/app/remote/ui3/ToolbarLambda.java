package app.remote.ui3;

import androidx.compose.runtime.OooO00o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.pager.RemoteLayoutContent3;
import app.runtime.ResourceIds;

public final class ToolbarLambda implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler navController;
    public final RemoteCapabilities remoteState;
    public final Object capturedValue;

    /**
     * Only caseIndex selects the branch, and capturedValue must match it: a modifier for 0 and a
     * Function0 for anything else. A mismatch throws ClassCastException at the cast.
     */
    public ToolbarLambda(RemoteKeyHandler navController, RemoteCapabilities remoteState, Object capturedValue, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
        this.remoteState = remoteState;
        this.capturedValue = capturedValue;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int index = caseIndex;
        OooO00o_2 composer = (OooO00o_2) composerObj;
        ((Integer) changedObj).getClass();
        switch (index) {
            case 0:
                int bits = ResourceIds.changedFlags(1);
                RemoteCapabilities remoteState = this.remoteState;
                androidx.compose.ui.OooO0o_2.OooO00o_2 modifier = (androidx.compose.ui.OooO0o_2.OooO00o_2) capturedValue;
                RemoteLayoutKt.KeyPanel(navController, remoteState, modifier, composer, bits);
                return Unit.INSTANCE;
            default:
                int bits2 = ResourceIds.changedFlags(385);
                RemoteCapabilities remoteState2 = this.remoteState;
                Function0 content = (Function0) capturedValue;
                RemoteLayoutContent3.ToolbarSection(navController, remoteState2, content, composer, bits2);
                return Unit.INSTANCE;
        }
    }
}
