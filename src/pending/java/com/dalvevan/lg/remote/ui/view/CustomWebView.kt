/*
 * A WebView that upgrades every URL passed to loadUrl(String) to HTTPS and acts as a
 * nested-scrolling child, so an enclosing scrolling parent can take part of each vertical drag
 * before and after the page does. The init block turns on JavaScript, zoom, wide viewport and DOM
 * storage, turns off file access and accepts first- and third-party cookies. On each move,
 * onTouchEvent first offers the delta to the parent, then works out how much the page could take,
 * and reports the remainder back to the parent. The event reaches WebView only when the parent
 * neither consumed anything nor moved this view. Every nested-scroll override delegates to one
 * helper and passes 0 as the type argument.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import nestedscroll.NestedScrollChild
import nestedscroll.NestedScrollChildHelper

import viewsupport.MediaViewModel

import webevents.WebViewCallback

class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs), NestedScrollChild {

    /**
     * Y of the previous touch. It is corrected by the parent's window offset so that the next
     * delta excludes movement of the view itself.
     */
    private var lastTouchY = 0
    /**
     * Sum of the window offsets since the last ACTION_DOWN. It is added to each incoming event so
     * that coordinates stay consistent while the parent shifts this view.
     */
    private var totalScrollOffset = 0
    /**
     * Output arrays that the dispatch calls fill and that are reused on every move. Index 1 holds
     * the vertical value.
     */
    private val offsetInWindow = IntArray(2)
    private val consumed = IntArray(2)
    private val scrollingChildHelper = NestedScrollChildHelper(this)

    val nestedScrollingHelper = MediaViewModel(this)

    var flagCount = 0
    var scrollRange = 0
    var listener : WebViewCallback? = null

    init {
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowFileAccess = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.mediaPlaybackRequiresUserGesture = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(
                this,
                true
            )
        // This goes through the overridden setter to scrollingChildHelper, which is already set
        // because property initializers and init blocks run in declaration order.
        isNestedScrollingEnabled = true
    }

    override fun loadUrl(url: String) {
        val httpsUrl = if (url.startsWith("https://") || url == "about:blank") {
            url
        } else if (url.startsWith("http://")) {
            url.replaceFirst("http://", "https://")
        } else {
            "https://$url"
        }
        super.loadUrl(httpsUrl)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val trackedEvent = MotionEvent.obtain(event)

        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            // Resetting here keeps offsets from an earlier gesture out of the new one.
            totalScrollOffset = 0
        }

        // Read before the offset below, so lastTouchY stays in the view's own coordinates.
        val y = event.y.toInt()
        event.offsetLocation(0f, totalScrollOffset.toFloat())

        val result = when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = y
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, lastTouchY 500 and y 470 give a
                // deltaY of 30.
                var deltaY = lastTouchY - y
                // The parent gets the first chance. If it consumes 20 of 30, the page is left with
                // 10.
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    deltaY -= consumed[1]
                    trackedEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    totalScrollOffset += offsetInWindow[1]
                }
                val oldY = scrollY
                lastTouchY = y - offsetInWindow[1]
                // The only clamp is at the top, and nothing here scrolls the view. For example,
                // scrollY 5 and deltaY -10 give newScrollY 0, dyConsumed -5 and dyUnconsumed -5,
                // which goes to the parent.
                val newScrollY = 0.coerceAtLeast(oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, offsetInWindow)) {
                    lastTouchY -= offsetInWindow[1]
                    trackedEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    totalScrollOffset += offsetInWindow[1]
                }
                // When the parent consumed part of the drag or moved the view, the event is
                // swallowed so that WebView does not scroll the same drag a second time.
                if (consumed[1] != 0 || offsetInWindow[1] != 0) false else {
                    val handled = super.onTouchEvent(trackedEvent)
                    handled
                }
            }

            // A second finger also ends the nested scroll, and its event goes straight to WebView.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_UP -> {
                stopNestedScroll()
                super.onTouchEvent(event)
            }

            else -> false
        }
        trackedEvent.recycle()
        return result
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return scrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return scrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return scrollingChildHelper.dispatchNestedPreScroll(dx, dy, 0, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return scrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return scrollingChildHelper.hasNestedScrollingParent(0)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return scrollingChildHelper.nestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        scrollingChildHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return scrollingChildHelper.startNestedScroll(axes, 0)
    }

    override fun stopNestedScroll() {
        scrollingChildHelper.stopNestedScroll(0)
    }
}
