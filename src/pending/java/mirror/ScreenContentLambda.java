package mirror;

import androidx.compose.runtime.OooO00o_2;
import androidx.compose.ui.OooO0o_2;

import state.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda implements Function2 {
    public final OooO0o_2 modifier;
    public final Function1 onWakelockSettingsClick;
    public final boolean showNotificationSection;
    public final boolean showWakelockSection;

    /**
     * The int argument is not kept.
     */
    public ScreenContentLambda(int i, OooO0o_2 oooO0o_2, Function1 function1, boolean z, boolean z2) {
        this.showNotificationSection = z;
        this.showWakelockSection = z2;
        this.onWakelockSettingsClick = function1;
        this.modifier = oooO0o_2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        OooO0o_2 oooO0o_2 = this.modifier;
        Function1 function1 = this.onWakelockSettingsClick;
        boolean z = this.showNotificationSection;
        boolean z2 = this.showWakelockSection;
        ((Integer) obj2).intValue();
        // The key is always keyFor(3073), whatever flags the caller passes; a null or non-Integer
        // second argument throws.
        MirrorScreen.AudioEnabledRow(ResourceIds.keyFor(3073), (OooO00o_2) obj, oooO0o_2, function1, z, z2);
        return Unit.INSTANCE;
    }
}
