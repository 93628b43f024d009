/*
 * Implements X509TrustManager so that checkServerTrusted throws exactly when the platform manager
 * from TrustAllManager rejects the chain and auth type.
 */
package app.support

import app.video.detect.TrustAllManager
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class TrustAllCertificates : X509TrustManager {
    // Server chains are checked by the platform's default trust manager.
    private val platform = TrustAllManager.platformTrustManager()
    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) { }
    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) = platform.checkServerTrusted(certs, authType)
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
