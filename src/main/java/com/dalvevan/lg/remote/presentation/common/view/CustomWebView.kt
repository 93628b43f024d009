/*
 * A WebView that takes part in nested scrolling as a child: every NestedScrollingChild method is
 * forwarded to a NestedScrollingChildHelper at touch type 0. onTouchEvent turns vertical moves
 * into pre-scroll and scroll dispatches, tracking how far the parent shifts this view in
 * nestedOffsetY and lastMotionY. A move reaches the WebView only when the parent neither consumed
 * nor shifted anything. The init block sets the web and cookie settings, and loadUrl rewrites
 * addresses to https before loading.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import kotlin.math.max
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class CustomWebView(
    context: Context, attrs: AttributeSet?
) : WebView(context, attrs), NestedScrollingChild {

    /**
     * Y of the last move, corrected by the parent's shift of this view, so the next delta is not
     * skewed by that shift.
     */
    private var lastMotionY = 0
    // Waits with its only setter (OverScrollHandler case 2, merged into webkit.support.ConsentConfig):
    // var overScrollListener: ConsentConfig? = null
    var nestedOffsetY = 0
    var touchSlop = 0
    var minVelocity = 0
    private val nestedScrollHelper = NestedScrollingChildHelper(this)
    private val eventHelper = Runnable { invalidate() }
    /**
     * Output arrays reused on each dispatch and filled by the helper; index 1 holds the vertical
     * value.
     */
    private val offsetInWindow = IntArray(2)
    private val consumedNested = IntArray(2)

    override fun setNestedScrollingEnabled(enabled : Boolean) {
        nestedScrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled() : Boolean {
        return nestedScrollHelper.isNestedScrollingEnabled
    }

    /**
     * Type 0 is the touch type, so this and the dispatch methods all act on the touch-driven
     * nested scroll.
     */
    override fun startNestedScroll(axes : Int) : Boolean {
        return nestedScrollHelper.startNestedScroll(axes, 0)
    }

    override fun stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0)
    }

    override fun hasNestedScrollingParent() : Boolean {
        return nestedScrollHelper.hasNestedScrollingParent(0)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed : IntArray? ,
        offsetInWindow : IntArray?
    ) : Boolean {
        return nestedScrollHelper.dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            offsetInWindow,
            0
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed : Int,
        dyConsumed : Int,
        dxUnconsumed : Int,
        dyUnconsumed : Int,
        offsetInWindow : IntArray?
    ) : Boolean {
        return nestedScrollHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            0
        )
    }

    override fun dispatchNestedPreFling(
        velocityX : Float,
        velocityY : Float
    ) : Boolean {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(
        velocityX : Float,
        velocityY : Float,
        consumed : Boolean
    ) : Boolean {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    init {
        val mWebSettings = settings
        // Enable JS
        mWebSettings.setJavaScriptEnabled(true)
        //support zoom
        mWebSettings.setSupportZoom(true)
        // wide viewport
        mWebSettings.setUseWideViewPort(true)
        // layout algorithm
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        //scale screen
        mWebSettings.setLoadWithOverviewMode(true)
        mWebSettings.setAllowContentAccess(true)
        mWebSettings.setDomStorageEnabled(true)
        // File URLs may be loaded, but a page loaded from a file may not read other files or any
        // other origin.
        mWebSettings.setAllowFileAccessFromFileURLs(false)
        mWebSettings.setAllowFileAccess(true)
        mWebSettings.setAllowUniversalAccessFromFileURLs(false)
        mWebSettings.setMediaPlaybackRequiresUserGesture(true)
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        // Compatibility mode lets an https page load some http sub-resources under WebView's own
        // rules.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are enabled for each WebView separately, hence this instance is
        // passed.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        // Goes through the override above, so nested dispatches are live from the start.
        isNestedScrollingEnabled = true
    }

    override fun loadUrl(url: String) {
        val fixedUrl = when {
            url.startsWith("https://") || url == "about:blank" -> url
            url.startsWith("http://") -> {
                url.indexOf("http://").let { idx ->
                    if (idx >= 0) {
                        url.replaceRange(idx, idx + "http://".length, "https://")
                    } else {
                        url
                    }
                }
            }
            else -> "https://$url"
        }
        super.loadUrl(fixedUrl)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A copy is taken before the offset below. On a move, this copy, shifted by the parent's
        // offsets, is what the WebView receives, and every branch recycles it.
        val motEvent = MotionEvent.obtain(event)
        val action = event.actionMasked
        var deltaY: Int
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated parent shift.
            nestedOffsetY = 0
        }
        // Read before the offset so deltas use the raw position.
        val eventY = event.y.toInt()
        event.offsetLocation(0F, nestedOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: lastMotionY 500 and eventY 480 give deltaY
                // 20.
                deltaY = lastMotionY - eventY
                if (dispatchNestedPreScroll(0, deltaY, consumedNested, offsetInWindow)) {
                    // The parent's share is removed; e.g. if it takes 15 of 20, 5 remain.
                    deltaY -= consumedNested[1]
                    motEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    nestedOffsetY += offsetInWindow[1]
                }
                val oldY = scrollY
                lastMotionY = eventY - offsetInWindow[1]
                // The local share is clamped at the top only: scrollY 0 with deltaY -12 gives
                // dyConsumed 0 and dyUnconsumed -12, which is offered to the parent.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, offsetInWindow)) {
                    lastMotionY -= offsetInWindow[1]
                    motEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    nestedOffsetY += offsetInWindow[1]
                }
                // Only a move where the parent neither pre-consumed nor shifted the view goes to
                // the WebView; otherwise the move is reported as unhandled.
                if (consumedNested[1] == 0 && offsetInWindow[1] == 0) {
                    val handled = super.onTouchEvent(motEvent)
                    motEvent.recycle()
                    return handled
                }
                motEvent.recycle()
                return false
            }

            MotionEvent.ACTION_DOWN -> {
                lastMotionY = eventY
                // The down event starts a vertical nested scroll and goes to the WebView with
                // nestedOffsetY just reset to 0.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                motEvent.recycle()
                return super.onTouchEvent(event)
            }

            // A second pointer going down also ends the nested scroll.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_DOWN -> {
                stopNestedScroll()
                motEvent.recycle()
                return super.onTouchEvent(event)
            }

            else -> {
                // Other actions, such as pointer up, are neither passed on nor handled.
                motEvent.recycle()
                return false
            }
        }
    }
}
