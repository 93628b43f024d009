/*
 * Registers a Glide module that makes Glide fetch network images through an OooOoo0_2 client whose
 * TLS socket factory and host name verifier come from the platform defaults.
 */
package com.dalvevan.lg.remote.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import o00o0Oo0.OooO00o_2
import o0oo0O0o.OooOoo0_2
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class OkHttpGlideModule : OooO00o_2() {

    override fun OooO00o(context: Context, glide: Glide, registry: Registry) {
        // Images are loaded through a client that uses the platform's default certificate and host name checks.
        val client: OooOoo0_2 = try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory use the system's default trusted
            // certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustAllCerts: Array<TrustManager> = trustManagerFactory.trustManagers
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            val builder = OooOoo0_2.OooO00o_2()
            // The first trust manager is cast to X509TrustManager; if that cast or any earlier
            // step throws, the catch below applies.
            builder.OooO0oO(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.OooO0Oo(HttpsURLConnection.getDefaultHostnameVerifier())
            OooOoo0_2(builder)
        } catch (e: Exception) {
            // Failures are rethrown unchecked, so the loader is never registered without this
            // client.
            throw RuntimeException(e)
        }

        registry.OooOO0(OkHttpUrlLoader.Factory(client))
    }
}
