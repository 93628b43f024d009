/*
 * Lets a RecyclerView list be reordered by dragging. The allowed directions come from dragFlags
 * and swipeFlags, and four item view types are excluded. ItemTouchHelper asks getMovementFlags
 * which moves are allowed. Because onMove returns true, it then calls onMoved, which moves the
 * item within the adapter's items list through adjacent swaps and notifies the adapter. clearView
 * resets the dragging and swiping view tags at the end of an interaction. drawSwipeAction clips
 * the canvas to the strip that a swiped row has uncovered.
 */
package app.ui.swipe

import adapter.ItemListAdapter
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.lg.remote.R
import com.google.android.gms.internal.consent_sdk.o00ooo_2
import java.util.Collections

class SwipeDragCallback : ItemTouchHelper.Callback() {
    var dataHolder: o00ooo_2? = null

    var swipeOffsetX: Float = 0f
    var swipeOffsetY: Float = 0f
    var dragFlags: Int = 0
    var swipeFlags: Int = 0

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Excluded view types get no flags, so they can be neither dragged nor swiped.
        if (viewHolder.isSpecialViewType()) return 0
        // Builds the packed value that ItemTouchHelper expects: drag bits at shift 16, swipe bits
        // at shift 8, and both combined in the low byte. For example, dragFlags 3 (UP or DOWN) and
        // swipeFlags 0 give 196608 + 0 + 3 = 196611.
        return dragFlags shl 16 or (swipeFlags shl 8 or (swipeFlags or dragFlags))
    }

    /**
     * Returning true makes ItemTouchHelper call onMoved.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The list itself is reordered in onMoved.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no implementation
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (!viewHolder.isSpecialViewType()) {
            // A tag is reset to false only when it is present and true. A row that was never
            // tagged stays untagged.
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && viewHolder.itemView.getTag(
                    R.id.BaseQuickAdapter_dragging_support
                ) as Boolean
            ) {
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
            }
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && viewHolder.itemView.getTag(
                    R.id.BaseQuickAdapter_swiping_support
                ) as Boolean
            ) {
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
            }
        }
    }

    fun drawSwipeAction(
        c: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        offsetX: Float,
        actionState: Int
    ) {
        // This runs only while a swipe is in progress.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !viewHolder.isSpecialViewType()) {
            val view = viewHolder.itemView
            c.run {
                save()
                // A positive offset means the row moved right and uncovered its left edge. With
                // left = 0 and offsetX = 120, the clip is 0 to 120.
                if (offsetX > 0) {
                    clipRect(
                        view.left.toFloat(),
                        view.top.toFloat(),
                        view.left + offsetX,
                        view.bottom.toFloat()
                    )
                    translate(view.left.toFloat(), view.top.toFloat())
                } else {
                    // A negative offset uncovers the right edge. With right = 1080 and offsetX =
                    // -200, the clip and the origin both start at 880.
                    clipRect(
                        view.right + offsetX,
                        view.top.toFloat(),
                        view.right.toFloat(),
                        view.bottom.toFloat()
                    )
                    translate(view.right + offsetX, view.top.toFloat())
                }
                // restore undoes the clip and the translation made after save.
                restore()
            }
        }
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        dataHolder?.run {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // A negative position means the holder has no adapter position yet, so the move is
            // skipped.
            if (fromPosition < 0) {
                return
            }
            val adapter = OooO0O0 as ItemListAdapter
            if (fromPosition >= adapter.items.size || toPosition < 0 || toPosition >= adapter.items.size) {
                return
            }
            // Adjacent swaps carry the item to its target and shift the items in between by one
            // place. Moving index 1 to 3 in A,B,C,D gives A,C,B,D and then A,C,D,B.
            if (fromPosition < toPosition) {
                var i = fromPosition
                while (i < toPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                    i++
                }
            } else {
                var i = fromPosition
                while (i > toPosition) {
                    Collections.swap(adapter.items, i, i - 1)
                    i--
                }
            }
            // This tells RecyclerView the row moved, so only the move is animated and the whole
            // list is not rebound.
            adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        }
    }

    companion object {
        // Item view types that are never dragged or swiped.
        @JvmStatic
        fun RecyclerView.ViewHolder.isSpecialViewType(): Boolean {
            // getMovementFlags, clearView and drawSwipeAction all call this check. As an extension
            // inside the companion object, it is in scope throughout the class.
            val viewType = itemViewType
            return viewType == 268435729 || viewType == 268436002 ||
                    viewType == 268436275 || viewType == 268436821
        }
    }
}
