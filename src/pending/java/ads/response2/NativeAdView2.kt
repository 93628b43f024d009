/*
 * A FrameLayout for native ads that keeps a full-size inner contentLayout as its topmost child and
 * stores asset views in a NativeAssetContainer under string keys. The add, remove and
 * bring-to-front overrides keep contentLayout attached and on top. Touches are observed at
 * intercept time under a lock on the container and forwarded to the ad, but this view never claims
 * them.
 */
package ads.response2

import dramerex.FeatureFlags
import dramerex.NativeAssetContainer
import dramerex.NativeTouchListener
import app.dispatch.AdContext
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

abstract class NativeAdView2 : FrameLayout {
  // Added as a child before the field is assigned, as the overridden addView expects.
  @JvmField
  val contentLayout =
      FrameLayout(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        this@NativeAdView2.addView(this)
      }

  /**
   * Built after contentLayout, so the container receives the layout already attached.
   */
  @JvmField val assetContainer = NativeAssetContainer(this, contentLayout)

  constructor(context: AdContext) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  /** The AdChoices asset view. */
  var adChoicesView: AdContainerView?
    set(value) = assetContainer.setAsset(value, "3011")
    get() = assetContainer.getAsset("3011") as? AdContainerView

  /** The call to action asset view (e.g. a button.)*/
  var callToActionView: View?
    set(value) = assetContainer.setAsset(value, "3002")
    get() = assetContainer.getAsset("3002")

  /** The headline asset view (e.g. a TextView for the headline.)*/
  var headlineView: View?
    set(value) = assetContainer.setAsset(value, "3001")
    get() = assetContainer.getAsset("3001")

  /** The icon asset view (e.g. an ImageView with the app's icon.)*/
  var iconView: View?
    set(value) = assetContainer.setAsset(value, "3003")
    get() = assetContainer.getAsset("3003")

  /**
   * The same object as assetContainer, exposed read-only.
   */
  val nativeAdViewContainer: NativeAssetContainer
    get() = assetContainer

  /** The star rating asset view. */
  var starRatingView: View?
    set(value) = assetContainer.setAsset(value, "3009")
    get() = assetContainer.getAsset("3009")

  final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

    // While this lock is held, other code that locks the container cannot run between the
    // destroyed check and the forwarding.
    synchronized(assetContainer) {
      if (!assetContainer.destroyed.get()) {
        assetContainer.nativeAd?.let { nativeAd ->
          nativeAd.OooO0OO?.run {
            // Reporting here happens only when this flag is set, and it defaults to off.
            if (nativeAd.OooO0oo.getFlag(
                "gads:report_touch_event_on_intercept_touch:enabled",
                false,
                FeatureFlags.defaultFlagType)) {
              report(assetContainer.ownerView, ev)
            }
            val currentAd = assetContainer.nativeAd
            // This second flag defaults to on and gates forwarding to the listener and the gesture
            // detector.
            if (currentAd != null &&
                currentAd.OooO0oo.getFlag(
                    "gads:native_ad_view:on_intercept_touch_event:enabled",
                    true,
                    FeatureFlags.defaultFlagType)) {
              assetContainer.nativeAd?.OooO?.let { (it as NativeTouchListener).onNativeTouch(ev) }
              // The gesture detector sees the event only while at least one pointer is counted.
              // This view is held weakly, so the reference doesn't keep it alive.
              if (activePointerCount() != 0) {
                hostView = WeakReference(this@NativeAdView2)
                assetContainer.gestureDetector?.onTouchEvent(ev)
              }
            }
          }
        }
      }
    }
    // Always false, so children still receive every touch.
    return false
  }

  final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
    super.addView(child, index, params)
    // After any add, contentLayout is the last child and is drawn over the others.
    super.bringChildToFront(contentLayout)
  }

  final override fun bringChildToFront(child: View?) {
    super.bringChildToFront(child)
    // For example, with [content, A, B], bringing A forward gives [content, B, A], and then [B, A,
    // content].
    if (contentLayout != child) {
      super.bringChildToFront(contentLayout)
    }
  }

  final override fun removeAllViews() {
    super.removeAllViews()
    // Re-attached at once, so clearing never leaves the view without contentLayout.
    super.addView(contentLayout)
  }

  final override fun removeView(child: View?) {
    // A request to remove contentLayout is silently ignored.
    if (contentLayout == child) {
      return
    }
    super.removeView(child)
  }
}
