package com.dalvevan.lg.remote.infra.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.review.ReviewManagerFactory
import util.PreferenceStore

/**
 * Minimal piece of the rating prompts (the fuller copy, with the custom rate dialog and its day
 * rules, waits in src/pending/java): the tutorial's rate page asks Google Play for its review flow
 * at most once a day.
 */
object AppReviewUtil {
    private const val SP_NAME = "APP_REVIEW"
    lateinit var sp: PreferenceStore
    @Volatile
    var isSystemReviewInProgress = false

    private fun today(): Int = (System.currentTimeMillis() / 86400000L).toInt()

    fun init(context: Context) {
        sp = PreferenceStore(context, SP_NAME)
    }

    fun showTutorialReview(activity: FragmentActivity) {
        if (!::sp.isInitialized) init(activity)
        if (isSystemReviewInProgress || sp.preferences.getInt("SP_GP_REVIEW_DAY", -1) == today()) return
        isSystemReviewInProgress = true
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            // The request is async: the activity may have left the foreground by now.
            if (!request.isSuccessful || activity.isFinishing || activity.isDestroyed ||
                !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                isSystemReviewInProgress = false
                return@addOnCompleteListener
            }
            sp.putInt(today(), "SP_GP_REVIEW_DAY")
            manager.launchReviewFlow(activity, request.result).addOnCompleteListener { isSystemReviewInProgress = false }
        }
    }

    /** Counts the remote's uses toward a rating prompt. */
    fun checkRemoteRate() {
        if (!::sp.isInitialized) return
        sp.putInt(sp.preferences.getInt("SP_REMOTE_RATE_COUNT", 0) + 1, "SP_REMOTE_RATE_COUNT")
    }
}
