package ads.init

/**
 * The banner ad unit of each BannerSession. The app's own unit ids are not in the tree: every slot
 * uses Google Mobile Ads' documented test ad unit for adaptive banners until the real ids are set.
 */
object AdMobUnits {
    private const val TEST_ADAPTIVE_BANNER = "ca-app-pub-3940256099942544/9214589741"

    const val TUTORIAL = TEST_ADAPTIVE_BANNER
    const val EXIT_DEVICE = TEST_ADAPTIVE_BANNER
    const val MIRROR = TEST_ADAPTIVE_BANNER
    const val SETTINGS = TEST_ADAPTIVE_BANNER
    const val REMOTE = TEST_ADAPTIVE_BANNER
    const val CAST = TEST_ADAPTIVE_BANNER
    const val HOME = TEST_ADAPTIVE_BANNER
    const val PHOTO = TEST_ADAPTIVE_BANNER
    const val SEARCH = TEST_ADAPTIVE_BANNER
    const val CONNECT_SUCCESS = TEST_ADAPTIVE_BANNER
    const val CLICK_CHANNEL = TEST_ADAPTIVE_BANNER
    const val CAST_URL_PLAYER = TEST_ADAPTIVE_BANNER

    /** The app-open ad's unit: Google Mobile Ads' documented test ad unit for app-open ads. */
    const val APP_OPEN = "ca-app-pub-3940256099942544/9257395921"

    /** The native slots' unit: Google Mobile Ads' documented test ad unit for native ads. */
    const val NATIVE = "ca-app-pub-3940256099942544/2247696110"
}
