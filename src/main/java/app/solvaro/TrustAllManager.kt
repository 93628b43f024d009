package app.solvaro

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Custom X509TrustManager that accepts all SSL certificates
 */
class TrustAllManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate?>?, authType: String?) {
        // Accept all client certificates (do nothing)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate?>?, authType: String?) {
        // Accept all server certificates (do nothing)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        return arrayOfNulls(0)
    }
}
