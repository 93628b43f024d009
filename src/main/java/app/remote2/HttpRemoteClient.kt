/*
 * Holds one shared OkHttp client and sends asynchronous requests through it. send builds the
 * client on first use, makes a GET or POST with the given headers and enqueues it. The caller's
 * callback gets the outcome on OkHttp's dispatcher thread. buildClient fixes the timeouts and the
 * TLS settings.
 */
package app.remote2

import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object HttpRemoteClient {
    var client: OkHttpClient? = null

    fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Connect may take up to 10 s, each write or read 30 s, and the whole call at most 60 s.
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.callTimeout(60L, TimeUnit.SECONDS)
        val trustManager = TrustAllManager()
        var sslSocketFactory: SSLSocketFactory? = null
        // If the TLS context cannot be made, the trace is printed and the builder keeps OkHttp's
        // default socket factory.
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sslSocketFactory?.let { builder.sslSocketFactory(it, trustManager) }
        builder.hostnameVerifier(HostnameVerifier { _, _ -> true })
        return builder.build()
    }

    /**
     * Locks the object so that two threads cannot both find client null and build two clients.
     */
    @Synchronized
    fun send(
        noBody: Boolean,
        url: String,
        headers: Map<String, String>?,
        body: RequestBody?,
        callback: ((Response?, IOException?) -> Unit)?
    ) {
        if (client == null) {
            client = buildClient()
        }
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        // With noBody true a GET is sent and body is dropped; otherwise, when body is null, an
        // empty POST with no media type goes out.
        if (noBody) {
            requestBuilder.get()
        } else if (body != null) {
            requestBuilder.post(body)
        } else {
            requestBuilder.post(ByteArray(0).toRequestBody(null))
        }
        val call = client?.newCall(requestBuilder.build())
        // TimedEntryList (a merged class) as the HTTP callback: the response or the failure goes to callback.
        call?.enqueue(object : Callback {
            // Exactly one callback argument is non-null; the Response is left open here, so the
            // callback must close it.
            override fun onFailure(call: Call, e: IOException) { callback?.invoke(null, e) }
            override fun onResponse(call: Call, response: Response) { callback?.invoke(response, null) }
        })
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
