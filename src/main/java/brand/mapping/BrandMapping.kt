package brand.mapping

import app.connect.device.DeviceBrand
import brand.profile.Brand

/**
 * The profile brand of a hub brand: each platform of a maker shares the maker's profile (webOS,
 * NetCast and the newer LG platform are LG; Tizen and the older Samsung TVs are Samsung; Android
 * TV is Google TV).
 */
fun DeviceBrand.toBrand(): Brand? = when (this) {
    DeviceBrand.LG_WEBOS, DeviceBrand.OTHER_WEBOS, DeviceBrand.LG, DeviceBrand.LG_BriveRen,
    DeviceBrand.LG_BRIVEREN, DeviceBrand.NEW_BRAND -> Brand.LG
    DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.OTHER_TIZEN, DeviceBrand.SAMSUNG -> Brand.SAMSUNG
    DeviceBrand.SONY_LEGACY, DeviceBrand.SONY -> Brand.SONY
    DeviceBrand.GOOGLE_TV, DeviceBrand.ANDROID_TV, DeviceBrand.ANDROID, DeviceBrand.OTHER_ANDROID -> Brand.GOOGLE_TV
    DeviceBrand.AMAZON -> Brand.AMAZON
    DeviceBrand.ROKU -> Brand.ROKU
    DeviceBrand.VIZIO -> Brand.VIZIO
    DeviceBrand.HISENSE -> Brand.HISENSE
    DeviceBrand.APPLE -> Brand.APPLE
    DeviceBrand.CHROMECAST -> Brand.CHROMECAST
    DeviceBrand.DLNA -> Brand.DLNA
}
