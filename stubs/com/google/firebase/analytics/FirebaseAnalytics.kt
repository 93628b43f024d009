// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics; the play-services-measurement
// it needs is not served at a usable version): the members the app calls. Events and consent are kept
// on the device (logcat and an in-memory list); nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    enum class ConsentStatus { GRANTED, DENIED }

    private val events = ArrayList<Pair<String, Bundle>>()
    private val consent = HashMap<ConsentType, ConsentStatus>()

    fun logEvent(name: String, params: Bundle?) {
        val bundle = Bundle(params ?: Bundle())
        synchronized(events) { events.add(name to bundle) }
        Log.i("FirebaseAnalytics", "event $name $bundle")
    }

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        synchronized(consent) { consent.putAll(consentSettings) }
    }

    /** The events logged in this process, oldest first. */
    fun loggedEvents(): List<Pair<String, Bundle>> = synchronized(events) { events.toList() }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
