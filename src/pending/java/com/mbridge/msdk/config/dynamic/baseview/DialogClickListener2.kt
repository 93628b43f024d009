/*
 * Handles a click by choosing an action from the integer type and casting the target to what that
 * action expects. Type 2 submits a rate-us dialog: the star count decides between a feedback link
 * and the store rating page, then the rating is logged and the dialog closes.
 */
package com.mbridge.msdk.config.dynamic.baseview

import android.view.View
import bundle.BundleUtils
import com.dalvevan.lg.remote.presentation.common.view.EditConfigDialog
import com.dalvevan.lg.remote.presentation.common.view.RateUsDialog
import com.chartboost.sdk.impl.AdClickHandler
import common.KeyValue
import app.feedback.FeedbackUrlBuilder
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import util.LinkOpener
import app.ui4.Logger2

class DialogClickListener2(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> ComponentTextView.handleClick(target as ComponentTextView, view)
            1 -> (target as EditConfigDialog).close()
            2 -> {
                val dialog = target as RateUsDialog
                val rating = dialog.starCount
                // Star counts outside 1 to 5, such as 0, do nothing, so the dialog is not closed.
                if (rating in 1..5) {
                    // For example, 2 stars opens the built feedback URL and 5 stars opens the
                    // rating page.
                    if (rating in 1..3) {
                        val url = FeedbackUrlBuilder.buildFeedbackUrl()
                        LinkOpener.openUrl(dialog.requireContext(), url)
                    } else if (rating in 4..5) {
                        LinkOpener.openRatePage(dialog.requireContext())
                    }
                    // The star count is read again and sent as a string under "star_count" to
                    // analytics, the tester log and Logger2 before the dialog closes.
                    val value = dialog.starCount.toString()
                    val extras = BundleUtils.bundleOf(KeyValue("star_count", value))
                    val event = "custom_rate_submit"
                    AnalyticsManager.logEvent(event, extras)
                    TestEventLogger.logEvent(extras, event)
                    Logger2.log("statstics", "$event:${extras?.toString() ?: "null"}")
                    dialog.close()
                }
            }
            else -> AdClickHandler.onClick(target as AdClickHandler, view)
        }
    }
}
