package listeners

import android.view.View
import androidx.core.os.bundleOf
import app.support.pulseView
import app.ui4.Logger2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.RateUsDialog
import com.dalvevan.lg.remote.presentation.common.view.StarImageView
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

/**
 * A tap on the star at [index] of a [RateUsDialog] (kind 0). The same listener as the star branch
 * of app.ui.RateUsClickListener, whose other branch waits with the tester panel.
 */
class RateUsClickListener(private val owner: RateUsDialog, private val index: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Stars are numbered from 1; tapping the rating already selected does nothing.
        val n = index + 1
        if (n == owner.starCount) return
        val bundle = bundleOf("star_count" to n.toString())
        AnalyticsManager.logEvent("rate_star", bundle)
        TesterLogger.logEvent(bundle, "rate_star")
        Logger2.log("statstics", "rate_star:$bundle")
        owner.animationStopped = true
        // Ratings 1 to 3 turn the stars up to the rating sad, 4 and 5 happy; later stars clear.
        owner.stars.forEachIndexed { i, star ->
            star?.type = when {
                i + 1 <= n && n < 4 -> StarImageView.Type.SAD
                i + 1 <= n -> StarImageView.Type.HAPPY
                else -> StarImageView.Type.NONE
            }
        }
        owner.starCount = n
        owner.binding?.btnConfirm?.text =
            if (n <= 3) owner.getString(R.string.confirm) else owner.getString(R.string.sure) + "!"
        // Only the selected stars pulse.
        owner.stars.forEachIndexed { i, star ->
            if (i + 1 <= n && star != null) pulseView(1.0f, 1.1f, 1, 1, star)
        }
    }
}
