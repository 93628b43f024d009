package brand.profile

import app.connect.device.DeviceBrand
import brand.mapping.toBrand
import device.gate.AmazonReceiverGate
import device.model.DeviceItem

/**
 * Registry of brand profiles with pure capability mapping.
 */
object BrandProfileRegistry {

    private val PROFILES = listOf(
        BrandProfile(
            brand = Brand.LG,
            channelSupport = ChannelSupport.SUPPORTED,
            mirrorType = MirrorType.WEB_MIRROR,
            castType = CastType.SSDP_MEDIA_PLAYER,
            remoteUiType = RemoteUiType.LG
        ),
        BrandProfile(
            brand = Brand.AMAZON,
            channelSupport = ChannelSupport.SUPPORTED,
            mirrorType = MirrorType.FIRE_RECEIVER,
            castType = CastType.FIRE_RECEIVER,
            remoteUiType = RemoteUiType.AMAZON
        ),
        BrandProfile(
            brand = Brand.ROKU,
            channelSupport = ChannelSupport.SUPPORTED,
            mirrorType = MirrorType.ROKU_RECEIVER,
            castType = CastType.ROKU_RECEIVER,
            remoteUiType = RemoteUiType.ROKU
        ),
        BrandProfile(
            brand = Brand.SAMSUNG,
            channelSupport = ChannelSupport.SUPPORTED,
            mirrorType = MirrorType.M3U_MIRROR,
            castType = CastType.SSDP_MEDIA_PLAYER,
            remoteUiType = RemoteUiType.SAMSUNG,
            multichannelType = DeviceVendor.SAMSUNG
        ),
        BrandProfile(
            brand = Brand.SONY,
            channelSupport = ChannelSupport.SUPPORTED,
            mirrorType = MirrorType.GOOGLE_CAST,
            castType = CastType.GOOGLE_CAST,
            remoteUiType = RemoteUiType.SONY,
            multichannelType = DeviceVendor.SONY
        ),
        BrandProfile(
            brand = Brand.GOOGLE_TV,
            channelSupport = ChannelSupport.UNSUPPORTED,
            mirrorType = MirrorType.GOOGLE_CAST,
            castType = CastType.GOOGLE_CAST,
            remoteUiType = RemoteUiType.GOOGLE_TV,
            multichannelType = DeviceVendor.GOOGLE_TV
        ),
        BrandProfile(
            brand = Brand.VIZIO,
            channelSupport = ChannelSupport.SUPPORTED,
            mirrorType = MirrorType.UNSUPPORTED,
            castType = CastType.UNSUPPORTED,
            remoteUiType = RemoteUiType.VIZIO
        ),
        BrandProfile(
            brand = Brand.HISENSE,
            channelSupport = ChannelSupport.SUPPORTED,
            mirrorType = MirrorType.UNSUPPORTED,
            castType = CastType.SSDP_MEDIA_PLAYER,
            remoteUiType = RemoteUiType.HISENSE,
            multichannelType = DeviceVendor.HISENSE
        ),
        BrandProfile(
            brand = Brand.APPLE,
            channelSupport = ChannelSupport.UNSUPPORTED,
            mirrorType = MirrorType.AIRPLAY_MIRROR,
            castType = CastType.UNSUPPORTED,
            remoteUiType = RemoteUiType.APPLE
        ),
        BrandProfile(
            brand = Brand.CHROMECAST,
            channelSupport = ChannelSupport.UNSUPPORTED,
            mirrorType = MirrorType.UNSUPPORTED,
            castType = CastType.GOOGLE_CAST,
            remoteUiType = RemoteUiType.CHROMECAST
        ),
        BrandProfile(
            brand = Brand.DLNA,
            channelSupport = ChannelSupport.UNSUPPORTED,
            mirrorType = MirrorType.UNSUPPORTED,
            castType = CastType.SSDP_MEDIA_PLAYER,
            remoteUiType = RemoteUiType.GENERIC
        )
    )

    /**
     * associateBy keeps only the last profile for a repeated brand, so each Brand must appear once
     * in PROFILES or earlier entries are silently dropped.
     */
    val brandProfiles: Map<Brand, BrandProfile> =
        PROFILES.associateBy { it.brand }

    /**
     * Property initializers and this block run in declaration order, so PROFILES and brandProfiles
     * must stay above it. A failed check throws IllegalStateException, and the object then cannot
     * be initialized.
     */
    init {
        // Sanity check of the Apple profile at load time
        val apple = getProfileForBrand(DeviceBrand.APPLE)
        check(
            apple != null &&
                apple.channelSupport == ChannelSupport.UNSUPPORTED &&
                apple.mirrorType == MirrorType.AIRPLAY_MIRROR &&
                apple.castType == CastType.UNSUPPORTED &&
                apple.remoteUiType == RemoteUiType.APPLE
        ) { "APPLE must use AIRPLAY_MIRROR with channel/cast unsupported" }
    }

    /**
     * Get the brand profile for a device.
     *
     * @param device The device item
     * @return BrandProfile for the device's brand
     */
    fun getProfileForDevice(device: DeviceItem): BrandProfile? {
        val universal = device.universalDevice


        // A null result passes through, and getCastType and getMirrorType turn it into
        // UNSUPPORTED.
        return getProfileForBrand(universal.brand)
    }

    /**
     * Get the brand profile for a device brand.
     * Maps DeviceBrand to Brand to look up the profile.
     */
    fun getProfileForBrand(deviceBrand: DeviceBrand): BrandProfile? {
        val brand = deviceBrand.toBrand()
        // This is null when the DeviceBrand maps to no Brand, or when that Brand has no entry in
        // brandProfiles.
        val baseProfile = brand?.let { brandProfiles[it] } ?: return null

        // Adjust multichannelType based on DeviceBrand
        return when (deviceBrand) {
            // These overrides build a new profile on every call, so the shared entry in
            // brandProfiles keeps its own multichannelType. LG and NEW_BRAND are forced to NONE
            // whatever their base profile holds.
            DeviceBrand.LG -> BrandProfile.withMultichannelType(baseProfile, DeviceVendor.NONE)
            // LG_BRIVEREN gets its own vendor on top of the base profile of the Brand it maps to.
            DeviceBrand.LG_BRIVEREN -> BrandProfile.withMultichannelType(baseProfile, DeviceVendor.LG_BRIVEREN)
            DeviceBrand.NEW_BRAND -> BrandProfile.withMultichannelType(baseProfile, DeviceVendor.NONE)
            else -> baseProfile
        }
    }


    /**
     * Get the Cast Type that is appropriate for a specific device.
     *
     * @param device The discovered device
     * @return CastType for the device, or CastType.UNSUPPORTED if no profile exists
     */
    fun getCastType(device: DeviceItem): CastType {
        val universalDevice = device.universalDevice

        // Amazon devices that fail the receiver gate cannot cast
        if (universalDevice.brand == DeviceBrand.AMAZON) {
            // The gate runs before any profile lookup, so an Amazon device without a gate result
            // is UNSUPPORTED even when its profile lists a cast type.
            val hasResult = AmazonReceiverGate.hasResult(device)
            if (!hasResult) {
                return CastType.UNSUPPORTED
            }
        }

        // Get cast type from profile
        return when (universalDevice.brand) {
            // NEW_BRAND never casts, regardless of the castType in the profile it maps to.
            DeviceBrand.NEW_BRAND -> CastType.UNSUPPORTED
            else -> getProfileForDevice(device)?.castType ?: CastType.UNSUPPORTED
        }
    }

    /**
     * Get the Mirror Type that is appropriate for a specific device.
     *
     * @param device The discovered device
     * @return MirrorType for the device, or MirrorType.UNSUPPORTED if no profile exists
     */
    fun getMirrorType(device: DeviceItem): MirrorType {
        val universalDevice = device.universalDevice

        // Amazon devices that fail the receiver gate cannot mirror
        if (universalDevice.brand == DeviceBrand.AMAZON) {
            // This is the same gate as in getCastType, and without a result the profile's
            // mirrorType is never consulted.
            val hasResult = AmazonReceiverGate.hasResult(device)
            if (!hasResult) {
                return MirrorType.UNSUPPORTED
            }
        }

        return when (universalDevice.brand) {
            // These brands never mirror, whatever mirrorType the profile of their mapped Brand
            // carries.
            DeviceBrand.LG_BRIVEREN, DeviceBrand.NEW_BRAND -> MirrorType.UNSUPPORTED
            else -> getProfileForDevice(device)?.mirrorType ?: MirrorType.UNSUPPORTED
        }
    }
}
