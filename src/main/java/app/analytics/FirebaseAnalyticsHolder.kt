/*
 * Lazily builds one FirebaseAnalytics from the default FirebaseApp's context and returns it to
 * every caller, using a volatile field checked again under a private lock.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

object FirebaseAnalyticsHolder {

    private val lock: Any = Any()

    @Volatile
    private var firebaseAnalytics : FirebaseAnalytics? = null

    fun getFirebaseAnalytics(): FirebaseAnalytics {
        if (firebaseAnalytics == null) {
            synchronized(lock) {
                if (firebaseAnalytics == null) {
                    val application = FirebaseApp.getInstance()
                    // Reading the name checks that the app was not deleted.
                    application.name
                    firebaseAnalytics = FirebaseAnalytics.getInstance(application.applicationContext)
                }
            }
        }
        // Non-null here, because either this call or an earlier one assigned it, and nothing here
        // clears it.
        return firebaseAnalytics!!
    }
}
