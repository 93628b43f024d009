package brand.profile

/**
 * The vendor whose session handler pairs a TV with its second, media-playing endpoint
 * (BrandProfile.multichannelType); NONE when the TV plays media itself.
 */
enum class DeviceVendor { NONE, SAMSUNG, SONY, GOOGLE_TV, HISENSE, LG_BRIVEREN }
