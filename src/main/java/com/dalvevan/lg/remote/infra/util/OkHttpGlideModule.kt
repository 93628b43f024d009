/*
 * Makes Glide load GlideUrl models as input streams through one default OkHttp client, by swapping
 * in an OkHttpUrlLoader factory when Glide registers its components.
 */
package com.dalvevan.lg.remote.infra.util

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule as ImageModule
import java.io.InputStream
import okhttp3.OkHttpClient as HttpClient

class OkHttpGlideModule : ImageModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client: HttpClient = try {
            HttpClient.Builder().build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        // replace removes any loaders already registered for GlideUrl to InputStream, so this
        // client serves those loads.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
