package remote.keys

import app.device.status.isPendingState
import app.devices.isLgBriveRen
import brand.profile.Brand
import brand.profile.BrandProfile
import brand.profile.BrandProfileRegistry
import device.model.DeviceItem

/**
 * What the remote page is drawn for (written from its callers: StyleSection, PageStyle,
 * ConnectedDeviceHolder.primaryBrandFlow): the brand's profile, whether the LG TV is a BriveRen
 * (NetCast) set and whether the Fire TV's remote service is up with its volume keys.
 */
data class RemoteDisplayContext(
    val profile: BrandProfile,
    val isBriveRen: Boolean,
    val amazonVolumeSupported: Boolean,
) {
    companion object {
        /** The context of [device]; with no device (or a brand without a profile), LG's. */
        @JvmStatic
        fun forDevice(device: DeviceItem?): RemoteDisplayContext {
            val profile = device?.let { BrandProfileRegistry.getProfileForDevice(it) }
                ?: return forBrand(Brand.LG, isBriveRen = false, amazonVolumeSupported = false)
            return RemoteDisplayContext(profile, isLgBriveRen(device), device.isPendingState())
        }

        fun forBrand(brand: Brand, isBriveRen: Boolean, amazonVolumeSupported: Boolean) =
            RemoteDisplayContext(BrandProfileRegistry.brandProfiles.getValue(brand), isBriveRen, amazonVolumeSupported)
    }
}
