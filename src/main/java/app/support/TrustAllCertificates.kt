package app.support

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllCertificates : X509TrustManager {
    // Server chains are checked by the platform's default trust manager.
    private val platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) { }
    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) = platform.checkServerTrusted(certs, authType)
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
