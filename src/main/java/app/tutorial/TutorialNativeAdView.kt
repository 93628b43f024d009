/*
 * Shows a native ad inside a FrameLayout. A NativeAdView holds a ComposeView, and that ComposeView
 * lays out Android views (media, icon, headline and call-to-action) through AndroidView. The same
 * view instances are shown by Compose and registered with the ad SDK. bindAd fills these views
 * from a NativeAdContent, registers them, clears the loading state so the card appears and the
 * placeholder goes away, and then destroys the previous ad. Two Compose state fields drive
 * recomposition, and the window attach and visibility callbacks keep the placeholder animating
 * only while the view is attached and visible.
 */
package app.tutorial

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import androidx.compose.ui.platform.ViewCompositionStrategy
import callbacks.NativeAdContent
import paywall.TutorialStyle

class TutorialNativeAdView(context: TutorialActivity, style: TutorialStyle) : FrameLayout(context) {

    private val adView: NativeAdView = NativeAdView(context)
    private val composeView: ComposeView = ComposeView(context).apply {
        id = View.generateViewId()
        // The composition is disposed when the view tree's lifecycle is destroyed, not on detach,
        // so it survives being detached and reattached within the same lifecycle.
        setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
    private val mediaView: MediaView = MediaView(context).apply {
        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    }
    private val iconView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        clipToOutline = true
        // With clipToOutline set, the icon is drawn clipped to whatever outline
        // RoundedOutlineProvider supplies.
        outlineProvider = RoundedOutlineProvider(this)
    }
    private val headlineView: AppCompatTextView = AppCompatTextView(context, null).apply {
        setTextColor(Color.WHITE)
        setTypeface(typeface, Typeface.BOLD)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        // API 27 and above use the platform method, while older versions use the compat helper. In
        // both cases the text scales from 10 to 15 sp in 1 sp steps to fit the height the column's
        // weight(1f) gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setAutoSizeTextTypeUniformWithConfiguration(10, 15, 1, TypedValue.COMPLEX_UNIT_SP)
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 10, 15, 1, TypedValue.COMPLEX_UNIT_SP)
        }
    }
    private val callToActionView: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 15f
        setTypeface(typeface, Typeface.BOLD)
        gravity = Gravity.CENTER
        includeFontPadding = false
        // This is the default label shown before any ad is bound; bindAd falls back to the same
        // string.
        text = context.getString(com.dalvevan.lg.remote.R.string.ad_btn_install)
    }
    /**
     * Only bindAd assigns this, and it is read back there to detect a repeat bind and to destroy
     * the replaced ad.
     */
    var currentAd: NativeAdContent? = null
        private set
    /**
     * Both are Compose state, so assigning them recomposes the content.
     */
    private var animatePlaceholder by mutableStateOf(false)
    /**
     * It starts true, which keeps the card at alpha 0 with the placeholder over it. Only bindAd
     * clears it, and nothing in this class sets it back to true.
     */
    private var loading by mutableStateOf(true)

    init {
        addView(adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Nesting the ComposeView inside adView puts every asset view drawn by Compose inside the
        // NativeAdView's hierarchy.
        adView.addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        composeView.setContent {
            Box(Modifier.fillMaxSize()) {
                // Ad card stays invisible until an ad has been bound
                Row(
                    Modifier
                        .fillMaxSize()
                        .alpha(if (loading) 0f else 1f)
                        .background(androidx.compose.ui.graphics.Color(0xFF302A2E), RoundedCornerShape(10.dp))
                        .padding(12.dp)
                ) {
                    // The factories return the existing field instances, so the views bindAd fills
                    // are the ones on screen. The 0.53 and 0.47 weights split the width left after
                    // the padding and the 15 dp spacer.
                    AndroidView(factory = { mediaView }, modifier = Modifier.weight(0.53f).fillMaxHeight())
                    Spacer(Modifier.width(15.dp))
                    Column(Modifier.weight(0.47f).fillMaxHeight()) {
                        AndroidView(factory = { iconView }, modifier = Modifier.size(40.dp))
                        AndroidView(factory = { headlineView }, modifier = Modifier.weight(1f).fillMaxWidth())
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = 34.dp)
                                .background(androidx.compose.ui.graphics.Color(0x2EFFFFFF), RoundedCornerShape(5.dp))
                                .padding(horizontal = 8.dp)
                        ) {
                            AndroidView(factory = { callToActionView }, modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
                // The placeholder is drawn over the invisible card only until the first ad is
                // bound.
                if (loading) {
                    TutorialNativePlaceholder(animatePlaceholder)
                }
                // Because the badge is drawn last in the Box, it sits on top at the top-end
                // corner, including while loading.
                renderBadge(Modifier.align(Alignment.TopEnd).padding(12.dp))
            }
        }
    }

    fun bindAd(ad: NativeAdContent) {
        val oldAd = currentAd
        // The check compares identity, so the same instance is not re-registered or destroyed,
        // while an equal but distinct object is still bound.
        if (oldAd === ad) {
            return
        }
        val currentAd = ad
        // A null icon clears any previous icon image.
        iconView.setImageDrawable(ad.icon?.image as Drawable?)
        headlineView.text = ad.headline
        // A null or blank call-to-action, such as "  ", falls back to the install label.
        callToActionView.text = ad.callToAction
            ?.takeIf { it.isNotBlank() }
            ?: context.getString(com.dalvevan.lg.remote.R.string.ad_btn_install)
        // The asset views are assigned before registerNativeAd, which receives the media view as
        // its own argument.
        adView.iconView = iconView
        adView.headlineView = headlineView
        adView.callToActionView = callToActionView
        adView.registerNativeAd(currentAd, mediaView)
        this.currentAd = currentAd
        // Recomposition raises the card to alpha 1 and removes the placeholder.
        loading = false
        // The previous ad is released only after the new one is bound
        oldAd?.destroy()
    }

    /**
     * These accessors return the same instances registered with the ad, so any change made through
     * them alters what the ad shows.
     */
    internal fun getActionView(): TextView = callToActionView

    internal fun getHeadlineView(): AppCompatTextView = headlineView

    internal fun getMediaView(): MediaView = mediaView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The placeholder animates only if the window is already visible when the view attaches.
        animatePlaceholder = windowVisibility == View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        // The flag is cleared before super so animation stops as the view leaves the window.
        animatePlaceholder = false
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // isAttachedToWindow is checked because visibility changes can arrive while the view is
        // not attached.
        animatePlaceholder = visibility == View.VISIBLE && isAttachedToWindow
    }
}
