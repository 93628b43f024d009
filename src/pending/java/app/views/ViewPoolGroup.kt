package app.views

import android.content.Context
import android.view.ViewGroup
import com.dalvevan.lg.remote.R

/**
 * Zero-size container that holds a pool of [PooledChildView]s. Layout is suppressed.
 */
class ViewPoolGroup(context: Context) : ViewGroup(context) {

    val capacity: Int = 5

    /** All child views created by this group. */
    val activeViews = ArrayList<PooledChildView>()

    /** Child views that are currently free for reuse. */
    val recycledViews = ArrayList<PooledChildView>()

    /** Maps each [PooledOverlayView] to its child view, and each child view back to its holder. */
    val viewRegistry = TrackAdapter(0)

    var nextIndex: Int

    init {
        // Children may draw outside this zero-size container.
        clipChildren = false
        // One child is created up front, both active and free, so nextIndex starts at 1.
        PooledChildView(context).also { addView(it); activeViews.add(it); recycledViews.add(it) }
        nextIndex = 1
        // Hide this container from the layout inspector.
        setTag(R.id.hide_in_inspector_tag, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(0, 0)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    /**
     * Measuring 0×0 and dropping layout requests keeps pooled children from relaying out this
     * group or its parents.
     */
    override fun requestLayout() = Unit
}
