package app.remote2

import app.timeline.TimedEntryList
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.jvm.functions.Function2
import oO0OooOo.OooOooO_2
import oO0OooOo.OooOoo0_2
import oO0OooOo.Oooo00O_2
import oO0OooOo.Oooo00o_2
import okhttp3.internal.Util

object HttpRemoteClient {
    var client: OooOoo0_2? = null

    fun buildClient(): OooOoo0_2 {
        val builder = OooOoo0_2.OooO00o_2()
        builder.OooO0OO(10000L, TimeUnit.MILLISECONDS)
        builder.OooOoO = Util.checkDuration("timeout", 30L, TimeUnit.SECONDS)
        builder.OooO0o(30L, TimeUnit.SECONDS)
        builder.OooO0O0(60L, TimeUnit.SECONDS)
        val trustManager = TrustAllManager()
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sslSocketFactory?.let { builder.OooO0oO(it, trustManager) }
        builder.OooO0Oo(HostnameVerifier { _, _ -> true })
        return OooOoo0_2(builder)
    }

    @Synchronized
    fun send(
        noBody: Boolean,
        url: String,
        headers: Map<String, String>?,
        body: Oooo00O_2?,
        callback: Function2?
    ) {
        if (client == null) {
            client = buildClient()
        }
        val requestBuilder = OooOooO_2.OooO00o_2()
        requestBuilder.OooO(url)
        headers?.forEach { (key, value) ->
            requestBuilder.OooO00o(key, value)
        }
        if (noBody) {
            requestBuilder.OooO0OO()
        } else if (body != null) {
            requestBuilder.OooO0oO(body)
        } else {
            requestBuilder.OooO0oO(Oooo00o_2.Companion.OooO0OO(null, ByteArray(0)))
        }
        val call = client?.OooO00o(requestBuilder.OooO0O0())
        call?.enqueue(TimedEntryList(callback))
    }

    class TrustAllManager : X509TrustManager {
        @kotlin.jvm.Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        }

        @kotlin.jvm.Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf<X509Certificate>()
        }
    }
}
