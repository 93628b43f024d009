package remote.keys

import brand.profile.Brand

/**
 * The remote pages that can be previewed or remembered (written from its callers: StyleSection,
 * RemoteConfig.getPageStyle, the preview title of the remote page, which names the entries by
 * ordinal in this order). Each page stands for a brand's remote.
 */
enum class PageStyle(private val brand: Brand, private val briveRen: Boolean = false, private val amazonVolume: Boolean = false) {
    LG_WEBOS(Brand.LG),
    LG_BRIVEREN(Brand.LG, briveRen = true),
    FIRE_TV(Brand.AMAZON, amazonVolume = true),
    FIRESTICK(Brand.AMAZON),
    ROKU(Brand.ROKU),
    SAMSUNG(Brand.SAMSUNG),
    SONY(Brand.SONY),
    GOOGLE_TV(Brand.GOOGLE_TV),
    VIZIO(Brand.VIZIO),
    HISENSE(Brand.HISENSE),
    APPLE_TV(Brand.APPLE),
    UNIVERSAL(Brand.LG);

    /** The brand, BriveRen and Fire TV volume flags the page is drawn with. */
    fun displayContext(): RemoteDisplayContext = RemoteDisplayContext.forBrand(brand, briveRen, amazonVolume)

    companion object {
        val allStyles: List<PageStyle> get() = entries
    }
}
