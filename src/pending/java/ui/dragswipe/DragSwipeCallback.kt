/*
 * Drives drag reordering and swipe gestures for a RecyclerView through ItemTouchHelper.
 * getMovementFlags grants the configurable dragFlags and swipeFlags to each holder outside a fixed
 * set of view types. When ItemTouchHelper reports a move, onMoved reorders the item list of the
 * adapter held in adapter and notifies it. clearView resets per-view drag and swipe tags when a
 * gesture ends, and clipSwipe limits the canvas to the strip an item has been swiped across; all
 * three consult isExcludedType, so excluded holders get no flags, clipping or tag reset.
 */
package ui.dragswipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.constants.DragAdapterHolder
import com.dalvevan.lg.remote.R
import java.util.Collections
import ui.dragswipe.adapter.ReorderAdapter

class DragSwipeCallback : ItemTouchHelper.Callback() {

    /**
     * Must be set before a drag, and its listAdapter must be a ReorderAdapter; while it is null,
     * moves are ignored.
     */
    var adapter: DragAdapterHolder? = null

    /**
     * Both flags default to 0, so no item can be dragged or swiped until a caller sets them.
     */
    var dragFlags: Int = 0
    var swipeFlags: Int = 0
    var startX: Float = 0f
    var startY: Float = 0f

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when {
            // Returning 0 disables both gestures for this holder.
            isExcludedType(viewHolder) -> 0
            else -> {
                val dragFlag = dragFlags
                val swipeFlag = swipeFlags
                makeMovementFlags(dragFlag, swipeFlag)
            }
        }
    }

    // The list itself is reordered in onMoved
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true is what makes ItemTouchHelper go on to call onMoved.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (isExcludedType(viewHolder)) return
        // The tag is read as a nullable Boolean, so a view that never had the tag is left
        // untouched; only a true flag is cleared.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) as Boolean? == true) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as Boolean? == true) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
        }
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        val holder = adapter ?: return
        var from = viewHolder.adapterPosition
        var to = target.adapterPosition
        // A negative position means the holder has no adapter position, so the move is dropped;
        // the next check rejects any index outside the item list.
        if (from < 0) return
        // The cast throws if listAdapter is any other adapter type.
        val reorderAdapter = holder.listAdapter as ReorderAdapter
        if (from >= reorderAdapter.items.size || to < 0 || to >= reorderAdapter.items.size) return
        // Adjacent swaps carry the item to its new slot and shift the items in between by one.
        // Moving from 1 to 3 turns [a,b,c,d] into [a,c,d,b], moving from 3 to 1 turns it into
        // [a,d,b,c], and equal positions swap nothing.
        if (from < to) {
            for (i in from until to) {
                Collections.swap(reorderAdapter.items, i, i + 1)
            }
        } else if (to + 1 <= from) {
            for (i in from downTo to + 1) {
                Collections.swap(reorderAdapter.items, i, i - 1)
            }
        }
        // The adapter is notified after the list change so the RecyclerView animates the same move
        // the data made.
        reorderAdapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
    }

    fun clipSwipe(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, move: Float, actionState: Int) {
        val itemView = viewHolder.itemView
        // Acts only while a holder that is not excluded is being swiped.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || isExcludedType(viewHolder)) return
        // save and restore are paired so the clip and translation do not carry over to later
        // drawing.
        canvas.save()
        // A positive move keeps a strip of that width from the left edge; for example, left 0 and
        // move 40 keep x from 0 to 40. A negative move keeps a strip of width -move ending at the
        // right edge.
        if (move > 0.0f) {
            canvas.clipRect(itemView.left.toFloat(), itemView.top.toFloat(), itemView.left + move, itemView.bottom.toFloat())
            canvas.translate(itemView.left.toFloat(), itemView.top.toFloat())
        } else {
            canvas.clipRect(itemView.right + move, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            canvas.translate(itemView.right + move, itemView.top.toFloat())
        }
        canvas.restore()
    }

    companion object {

        // Item view types that take no part in drag or swipe
        @JvmStatic
        fun isExcludedType(viewHolder: RecyclerView.ViewHolder): Boolean {
            val itemViewType = viewHolder.itemViewType
            // Any view type other than these four values receives the configured flags.
            return itemViewType == 268435729 || itemViewType == 268436002 ||
                itemViewType == 268436275 || itemViewType == 268436821
        }
    }
}
