package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import core.DeviceListItem

object FirebaseAnalyticsHolder {

    private val lock: Any = Any()

    /**
     * Volatile makes a fully built instance visible to threads that skip the lock.
     */
    @Volatile
    private var firebaseAnalytics : FirebaseAnalytics? = null

    fun getFirebaseAnalytics(): FirebaseAnalytics {
        if (firebaseAnalytics == null) {
            synchronized(lock) {
                // Re-checked under the lock so only the first caller creates the instance.
                if (firebaseAnalytics == null) {
                    val application = DeviceListItem.getInstance()
                    application.initialize()
                    firebaseAnalytics = FirebaseAnalytics.getInstance(application.context)
                }
            }
        }
        return firebaseAnalytics!!
    }
}
