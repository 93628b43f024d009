package app.ui.neumorphic;

import app.core2.ComposeFlags;
import androidx.compose.runtime.OooO00o_2;
import devices.Device;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Calls CrossfadeIcon again with the captured device and flag.
 */
public final class SettingsToggleLambda implements Function2 {
    public final Device device;
    public final boolean enabled;
    public final int flags;

    public SettingsToggleLambda(Device device, boolean enabled, int flags) {
        this.device = device;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        OooO00o_2 composer = (OooO00o_2) first;
        ((Number) second).intValue();
        // The low bit is forced on before conversion, so 0 becomes 1.
        PlayerOverlayKt.CrossfadeIcon(this.device, this.enabled, composer, ComposeFlags.changedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
