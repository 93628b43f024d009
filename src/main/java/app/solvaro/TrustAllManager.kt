package app.solvaro

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Custom X509TrustManager that accepts all client certificates and checks server certificates with
 * the platform's default trust manager
 */
class TrustAllManager : X509TrustManager {
    private val platform = app.video.detect.TrustAllManager.platformTrustManager()

    override fun checkClientTrusted(chain: Array<out X509Certificate?>?, authType: String?) {
        // Accept all client certificates (do nothing)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate?>?, authType: String?) {
        platform.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        return arrayOfNulls(0)
    }
}
