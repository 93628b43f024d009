/*
 * Implements an X509 trust manager whose check methods return without throwing, so every client
 * and server chain passes, and it lists no accepted issuers.
 */
package app.tizen

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class TrustAllCertificates : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) {}
    override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) {}
    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        return arrayOfNulls(0)
    }
}
