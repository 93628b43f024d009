/*
 * Supplies the Cast framework with its options: a receiver application id, plus media options that
 * carry default notification options, and no extra session providers.
 */
package com.dalvevan.lg.remote.platform.device.policy.drainage

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // A builder with nothing set yields the framework's default media notification settings.
        val notificationOptions: NotificationOptions = NotificationOptions.Builder().build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId("CAST_RECEIVER_APP_ID") // your custom AppID.
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null adds no session providers beyond the ones the Cast framework creates itself.
        return null
    }
}
