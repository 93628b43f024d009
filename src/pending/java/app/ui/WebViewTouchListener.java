/*
 * Watches touches on a custom web view to detect scrolling. On press, it records the scroll
 * position. On move, if the position changed and no cast session exists, it asks the browse
 * activity to animate its bottom native view. On release, it stores the position and posts the
 * view's callback after 100 ms. Returning false lets the web view still handle every event itself.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import cast.stats.CastStatsHolder;
import app.web.WebScrollListener;

import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity;
import com.dalvevan.lg.remote.presentation.common.view.CustomWebView;

public final class WebViewTouchListener implements View.OnTouchListener {
    public final CustomWebView webView;

    public WebViewTouchListener(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int stable = CustomWebView.stable;
        final CustomWebView webView = this.webView;
        int scrollY;
        // Action codes 0, 2 and 1 are MotionEvent's ACTION_DOWN, ACTION_MOVE and ACTION_UP.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            webView.pendingState = webView.getScrollY();
        }
        if (motionEvent != null && motionEvent.getAction() == 2) {
            scrollY = webView.getScrollY();
            if (scrollY != webView.pendingState) {
                final WebScrollListener webViewListener = webView.webViewListener;
                if (webViewListener != null && CastStatsHolder.getTracker().getCurrentSession() == null) {
                    WebBrowseActivity.animateBottomNative((WebBrowseActivity) webViewListener.owner, true);
                }
            }
        }
        if (motionEvent != null && motionEvent.getAction() == 1) {
            webView.unusedFlag = webView.getScrollY();
            webView.postDelayed(webView.callback, 100L);
        }
        return false;
    }
}
