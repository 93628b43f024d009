/*
 * Passes the common request fields up to AdResponse and exposes the banner-specific data through
 * AdPayload: flags, the fluid switch, the list of sizes and the main size. Builder gathers these
 * values, and build() copies whatever the builder holds at that moment into a new request.
 */
package ads.banner

import ads.response2.AdFlags
import ads.response2.AdRequestBuilder
import ads.response2.AdRequestConfig as AdResponse
import java.util.Arrays as ArrayFactory
import android.os.Bundle
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/*
  Target banner ad features for the ad request.
 */
class BannerRequest(

adUnitId: String,
    categoryExclusions: LinkedHashSet<String>,

    requestAgent: String?,
    customTargeting: LinkedHashMap<String, String>,
    googleExtrasBundle: Bundle,
    keywords: HashSet<String>,

    neighboringContentUrls: HashSet<String>,
    adSourceExtrasBundles: LinkedHashMap<String, Bundle>,
    contentUrl: String?,

    private val adSize: AdSize,
    private val adSizes: List<AdSize>,

    private val targeting: AdFlags?,
    private val fluid: Boolean

) : AdResponse(

    adUnitId,

    categoryExclusions,

    requestAgent,
    customTargeting,
    googleExtrasBundle,
    keywords,

    neighboringContentUrls,
    adSourceExtrasBundles,
    contentUrl
),

    AdPayload {

    override
    fun getFlags() = targeting

    override
    fun isEnabled(): Boolean = fluid

    override
    fun getAssets(): List<AdSize> = adSizes

    override
    fun getAdSize(): AdSize = adSize


    class Builder(adUnitId: String?, val adSize: AdSize)

        : AdRequestBuilder<Builder>(adUnitId) {

        /**
         * Set once, at construction, to a fixed-size list holding only adSize, so getAssets() on a
         * built request returns just that one size.
         */
        val adSizes: List<AdSize> = ArrayFactory.asList(adSize)

        var targeting: AdFlags? = null

        override
        /**
         * Returns this instance, typed as Builder, for the generic AdRequestBuilder base.
         */
        fun self(): Builder = this

        /**
         * Throws IllegalArgumentException when adUnitId is null. It always passes false for fluid,
         * so isEnabled() is false for any request built here.
         */
        fun build() = BannerRequest(

            this.adUnitId ?: throw IllegalArgumentException("Ad unit ID cannot be null."),

            this.categoryExclusions,

            this.requestAgent,

            this.customTargeting,     this.googleExtrasBundle,
            this.keywords,            this.neighboringContentUrls,

            this.adSourceExtrasBundles,
            this.contentUrl,

            this.adSize,

            this.adSizes,   this.targeting,

            false
        )

    }

}
