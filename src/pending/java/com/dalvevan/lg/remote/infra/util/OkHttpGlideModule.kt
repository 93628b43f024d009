package com.dalvevan.lg.remote.infra.util

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import imaging.ImageModule
import network.HttpClient

/**
 * Registers an OkHttp-backed URL loader with Glide, using a client built from a default builder.
 */
class OkHttpGlideModule : ImageModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client: HttpClient = try {
            HttpClient(HttpClient.Builder())
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        registry.OooOO0(OkHttpUrlLoader.Factory(client))
    }
}
