// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel; the registry's builds are
// compiled against the old support library, which no registry here serves): a pull-to-refresh frame with
// the members the app calls. Pulling its content down from the top by more than 64dp while refresh is
// enabled starts a refresh and tells the listener; finishRefresh ends it.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {
    private var enableRefresh = true
    private var listener: OnRefreshListener? = null
    private var downY = -1f
    var isRefreshing = false
        private set

    fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        enableRefresh = enabled
        return this
    }

    fun isEnableRefresh(): Boolean = enableRefresh

    fun setOnRefreshListener(listener: OnRefreshListener?): RefreshLayout {
        this.listener = listener
        return this
    }

    override fun finishRefresh(): RefreshLayout {
        isRefreshing = false
        return this
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val content = if (childCount > 0) getChildAt(childCount - 1) else null
                val atTop = content == null || !content.canScrollVertically(-1)
                val pulled = ev.y - downY > 64 * resources.displayMetrics.density
                if (enableRefresh && !isRefreshing && downY >= 0 && atTop && pulled) {
                    isRefreshing = true
                    downY = -1f
                    listener?.onRefresh(this)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> downY = -1f
        }
        return false
    }
}
