// Stand-in for the Google Mobile Ads next-gen SDK's full-screen ads (interstitial, app open; the
// SDK is not served): show() puts the placeholder creative over the activity in a full-screen
// dialog; closing it (back, or the "Close" word) tells the event callback the ad was dismissed.
package com.google.android.libraries.ads.mobile.sdk.common

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

interface FullScreenContentEventCallback {
    fun onAdShowedFullScreenContent() {}
    fun onAdDismissedFullScreenContent() {}
    fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
    fun onAdImpression() {}
    fun onAdClicked() {}
}

abstract class FullScreenAd(val adUnitId: String, private val word: String) {
    protected abstract val events: FullScreenContentEventCallback?

    /** The dialog while the ad is up, else null. */
    var showing: Dialog? = null
        private set

    private var shown = false

    fun show(activity: Activity) {
        if (shown) {
            events?.onAdFailedToShowFullScreenContent(FullScreenContentError(1, "The ad has already been shown."))
            return
        }
        shown = true
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val body = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(StandInAdServer.placeholder(activity, word).apply { setOnClickListener { events?.onAdClicked() } },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(TextView(activity).apply {
                text = "Close"
                setOnClickListener { dialog.dismiss() }
            })
        }
        dialog.setContentView(body)
        dialog.setOnDismissListener {
            showing = null
            events?.onAdDismissedFullScreenContent()
        }
        showing = dialog
        dialog.show()
        events?.onAdShowedFullScreenContent()
        events?.onAdImpression()
    }
}
