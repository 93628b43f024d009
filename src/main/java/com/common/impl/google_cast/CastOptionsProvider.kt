/*
 * Supplies the Cast framework's settings when it asks for them: a receiver application id, plus
 * media options whose media notification keeps default settings.
 */
package com.common.impl.google_cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // No builder setters are called, so every notification setting keeps the builder's
        // default.
        val namedNotificationOptions: NotificationOptions =
            NotificationOptions.Builder().build()
        val castMediaOptions: com.google.android.gms.cast.framework.media.CastMediaOptions =
            CastMediaOptions.Builder().setNotificationOptions(namedNotificationOptions).build()

        return CastOptions.Builder()
            .setReceiverApplicationId("YOUR_CAST_RECEIVER_APP_ID")
            .setCastMediaOptions(castMediaOptions).build()
    }

    /**
     * Returning null adds no session providers beyond those the framework supplies itself.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
