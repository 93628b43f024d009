/*
 * Builds a native ad card as a FrameLayout in which a NativeAdView wraps a ComposeView, and that
 * composition lays out platform views (media, icon, headline, call to action) created once as
 * fields. bindAd fills those views from a NativeAd, registers them on adView, clears the loading
 * flag so the placeholder goes and the card appears, then destroys the ad bound before. Two
 * Compose state values link the View code to the composition: loading state is written by bindAd,
 * and the placeholder animation flag by the window attach and visibility callbacks. Construct the
 * layout, attach it, then call bindAd for each ad.
 */
package app.tutorial

import adstyle.NativeAdStyle
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import nativead.NativeAd
import androidx.compose.ui.graphics.Color as ComposeColor

class TutorialAdLayout(activity: TutorialActivity, style: NativeAdStyle) : FrameLayout(activity) {

    /**
     * Root of the hierarchy; every asset view ends up inside it through composeView, and bindAd
     * registers them on it.
     */
    val adView: NativeAdView = NativeAdView(activity)
    val composeView: ComposeView = ComposeView(activity).apply {
        id = View.generateViewId()
        // The composition is disposed when this view leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }
    internal val mediaView: MediaView = MediaView(activity).apply {
        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    }
    val iconView: ImageView = ImageView(activity).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        clipToOutline = true
        outlineProvider = RoundedOutlineProvider(this)
    }
    internal val headlineView: AppCompatTextView = AppCompatTextView(activity, null).apply {
        setTextColor(Color.WHITE)
        setTypeface(typeface, Typeface.BOLD)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        // Headline text shrinks in 1sp steps from 15sp down to 10sp to fit whatever height the
        // column leaves it.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            /* autoSizeTextView = */ this,
            /* autoSizeMinTextSize = */ 10,
            /* autoSizeMaxTextSize = */ 15,
            /* autoSizeStepGranularity = */ 1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }
    internal val actionView: TextView = TextView(activity).apply {
        setTextColor(Color.WHITE)
        textSize = 15f
        setTypeface(typeface, Typeface.BOLD)
        gravity = Gravity.CENTER
        includeFontPadding = false
        text = activity.getString(R.string.ad_btn_install)
    }
    /**
     * Compared by identity in bindAd, and destroyed once a different ad replaces it.
     */
    private var currentAd: NativeAd? = null
    /**
     * Backed by Compose state so that writes from the window callbacks recompose the placeholder.
     */
    private var animatePlaceholder: Boolean
        get() = animatePlaceholderState.value
        set(value) {
            animatePlaceholderState.value = value
        }
    private val animatePlaceholderState = mutableStateOf(false)
    /**
     * Starts true and only bindAd writes it, setting it false; nothing here sets it back to true.
     */
    private var isLoading: Boolean
        get() = loadingState.value
        set(value) {
            loadingState.value = value
        }
    private val loadingState = mutableStateOf(true)

    /**
     * Runs after both state fields above are initialised, so the content lambda can read them.
     */
    init {
        addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        adView.addView(composeView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // Content
        composeView.setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                // The ad card stays invisible until an ad has been bound
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (isLoading) 0f else 1f)
                        .background(ComposeColor(0xFF302A2E), RoundedCornerShape(10))
                        .padding(12.dp)
                ) {
                    // The factories return the field instances, so bindAd writes to the very views
                    // shown here.
                    AndroidView(
                        factory = { mediaView },
                        modifier = Modifier
                            .weight(0.53f)
                            .fillMaxHeight()
                    )
                    Spacer(Modifier.width(15.dp))

                    Column(
                        modifier = Modifier
                            .weight(0.47f)
                            .fillMaxHeight()
                    ) {
                        AndroidView(
                            factory = { iconView },
                            modifier = Modifier.size(40.dp)
                        )
                        // Takes whatever height remains after the 40dp icon and the button box of
                        // at least 34dp.
                        AndroidView(
                            factory = { headlineView },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 34.dp)
                                .background(ComposeColor(0x2EFFFFFF), RoundedCornerShape(5))
                                .padding(horizontal = 8.dp, vertical = 6.dp)
                        ) {
                            AndroidView(
                                factory = { actionView },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
                // The placeholder is composed over the hidden card only until the first ad is
                // bound.
                if (isLoading) {
                    NativeAdPlaceholder(animatePlaceholder)
                }
                // Declared last in the Box so it draws above both card and placeholder, inset 12dp
                // like the card padding.
                NativeAdBadge(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(12.dp)
                )
            }
        }
    }

    fun bindAd(ad: NativeAd) {
        // Rebinding the same instance returns early, so the current ad is never destroyed below.
        if (currentAd === ad) return
        val old = currentAd

        // Update view
        iconView.setImageDrawable(ad.icon?.drawable)
        headlineView.text = ad.headline
        // A null or blank call to action, such as "  ", falls back to the install label set in the
        // constructor.
        actionView.text = ad.callToAction.takeUnless { it.isNullOrBlank() }
            ?: context.getString(R.string.ad_btn_install)

        // Bind view
        adView.iconView = iconView
        adView.headlineView = headlineView
        adView.callToActionView = actionView
        // Called only after the three asset views are assigned to adView, so they are in place
        // when it runs.
        adView.OooO00o(ad, mediaView)

        // Set current ad
        currentAd = ad

        // Stop loading
        isLoading = false

        // Destroying the previous ad comes last, after the new ad's assets have replaced it in
        // every view.
        old?.destroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Animate only if the window is already visible at attach time.
        animatePlaceholder = windowVisibility == VISIBLE
    }

    override fun onDetachedFromWindow() {
        // Cleared before super so the flag is off while the composition is disposed on detach.
        animatePlaceholder = false
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Both conditions are required: visibility changes can arrive while detached, and a
        // visible window alone does not mean this view is attached.
        animatePlaceholder = visibility == VISIBLE && isAttachedToWindow
    }
}
