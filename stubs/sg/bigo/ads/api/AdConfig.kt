// Stand-in for the Bigo Ads SDK's init configuration (see ../BigoAdSdk.kt): the app id and debug
// flag that the Application sets.
package sg.bigo.ads.api

class AdConfig private constructor(val appId: String?, val isDebug: Boolean) {
    class Builder {
        private var appId: String? = null
        private var debug = false

        fun setAppId(appId: String): Builder = apply { this.appId = appId }

        fun setDebug(debug: Boolean): Builder = apply { this.debug = debug }

        fun build(): AdConfig = AdConfig(appId, debug)
    }
}
