/*
 * Serves two composables from one class, chosen by $flag: 0 calls KeypadLayouts.NumberKeypad and
 * any other value calls PlatformBadges.PlatformBadge. The three Object fields are cast on each
 * invoke to the types the chosen branch needs. The creator must therefore pass objects that match
 * the flag it picks; otherwise a ClassCastException arises at invoke time, not at construction.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import app.connect.device.DeviceBrand;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import brand.profile.BrandProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiSlotLambda implements Function2 {

    public final Object $slot;
    public final int $flag;
    public final Object $onCommand;
    public final Object $brand;
    public final boolean $isExtended;

    /**
     * $flag comes from i2, the last argument. obj, obj2 and obj3 fill $slot, $onCommand and
     * $brand, and z fills $isExtended.
     */
    public MultiSlotLambda(Object obj, Object obj2, boolean z, Object obj3, int i, int i2) {
        this.$flag = i2;
        this.$slot = obj;
        this.$onCommand = obj2;
        this.$isExtended = z;
        this.$brand = obj3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$flag) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Mode 0 reads $slot as a RemoteKeyHandler, $onCommand as a RemoteCapabilities and
                // $brand as a Modifier.Companion. It passes flags built from the constant 1 and a
                // trailing 0.
                KeypadLayouts.NumberKeypad((RemoteKeyHandler) this.$slot, (RemoteCapabilities) this.$onCommand, this.$isExtended, (androidx.compose.ui.Modifier.Companion) this.$brand, composer, iUpdateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                // Mode 1 reads the same three fields as DeviceBrand, BrandProfile and
                // ComposableLambda, with flags built from the constant 3073.
                PlatformBadges.PlatformBadge((DeviceBrand) this.$slot, (BrandProfile) this.$onCommand, this.$isExtended, (ComposableLambda) this.$brand, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
