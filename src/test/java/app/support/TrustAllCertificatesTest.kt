package app.support

import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertThrows
import org.junit.Test

/** A server whose certificate no authority signed is refused by the app's trust managers for internet hosts. */
class TrustAllCertificatesTest {

    private fun selfSigned(): X509Certificate {
        val store = File.createTempFile("site", ".p12").apply { delete() }
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "site",
            "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=example.com", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start()
        check(keytool.waitFor(30, TimeUnit.SECONDS) && keytool.exitValue() == 0) { keytool.inputStream.readBytes().decodeToString() }
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        return keys.getCertificate("site") as X509Certificate
    }

    @Test
    fun aSelfSignedServerIsRefused() {
        val chain = arrayOf(selfSigned())
        listOf<X509TrustManager>(TrustAllCertificates(), app.solvaro.TrustAllManager()).forEach { manager ->
            assertThrows(CertificateException::class.java) { manager.checkServerTrusted(chain, "RSA") }
        }
    }
}
