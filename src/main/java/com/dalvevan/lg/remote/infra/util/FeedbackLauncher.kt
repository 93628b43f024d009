package com.dalvevan.lg.remote.infra.util

import android.content.Context
import app.feedback.FeedbackUrlBuilder
import app.ui4.AppUtils

/** Opens the feedback form, pre-filled by [FeedbackUrlBuilder], in the browser. */
object FeedbackLauncher {
    fun open(context: Context) {
        AppUtils.openUrl(context, FeedbackUrlBuilder.buildFeedbackUrl())
    }
}
