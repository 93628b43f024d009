package brand.profile

/**
 * Represents the capability set for a specific brand.
 * 
 * This immutable data class holds the capability fields:
 * - brand: The brand identifier
 * - channelSupport: Whether channel browsing is supported
 * - mirrorType: The type of screen mirroring used
 * - castType: The type of casting protocol used
 * - remoteUiType: Which remote UI to show for TV remote
 * - multichannelType: Multichannel capability, NONE by default
 * - gateMessages: Messages shown when a feature is blocked
 */
data class BrandProfile(
    val brand: Brand,
    val channelSupport: ChannelSupport,
    val mirrorType: MirrorType,
    val castType: CastType,
    val remoteUiType: RemoteUiType,
    val multichannelType: DeviceVendor = DeviceVendor.NONE,
    val gateMessages: GateMessages = GateMessages()
) {
    companion object {
        /**
         * Helper function to create a modified copy of BrandProfile.
         */
        fun withMultichannelType(
            profile: BrandProfile,
            multichannelType: DeviceVendor
        ): BrandProfile {
            // Every field is copied by hand, so a field added to BrandProfile must be passed here
            // too. Otherwise the copy silently takes that field's default instead of the source
            // value. A new instance is returned and profile is left unchanged.
            return BrandProfile(
                brand = profile.brand,
                channelSupport = profile.channelSupport,
                mirrorType = profile.mirrorType,
                castType = profile.castType,
                remoteUiType = profile.remoteUiType,
                multichannelType = multichannelType,
                gateMessages = profile.gateMessages
            )
        }
    }
}
