package com.mbridge.msdk.config.dynamic.baseview

import android.view.View
import com.dalvevan.lg.remote.databinding.ActivityWebBrowseBinding
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.EditConfigDialog
import com.dalvevan.lg.remote.receiver.roku.ActionRunnable
import com.vungle.ads.internal.o1
import com.vungle.ads.internal.ui.view.k
import app.connect.ConnectDialog
import loadmore.LoadMoreController
import loadstate.LoadState
import recycler.PagedAdapter

class OooO_2(
    @JvmField val Oooo0O0: Int,
    @JvmField val Oooo0OO: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (Oooo0O0) {
            0 -> ComponentTextView.OooO00o(Oooo0OO as ComponentTextView, view)
            1 -> (Oooo0OO as EditConfigDialog).OooO0oO()
            2 -> {
                val button = Oooo0OO as androidx.media3.ui.OooO0OO_2.OooO_2
                val player = button.`this$0$`.o0000
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = button.`this$0$`.o0000.getTrackSelectionParameters()
                    button.`this$0$`.o0000.setTrackSelectionParameters(
                        parameters.buildUpon().clearOverridesOfType(3).resetTextFlags().build()
                    )
                    button.`this$0$`.OoooO.dismiss()
                }
            }
            3 -> (Oooo0OO as MiniPlayView).sheetBehavior.Oooo0O0(4)
            4 -> ((Oooo0OO as WebBrowseActivity).getBinding() as ActivityWebBrowseBinding).etUrl.text.clear()
            5 -> {
                val dialog = Oooo0OO as ConnectDialog
                dialog.viewModel.startSearch()
                dialog.refreshDeviceList()
            }
            6 -> {
                val viewHolder = Oooo0OO as LoadMoreController
                val adapter = viewHolder.adapter as PagedAdapter
                if (viewHolder.status as LoadState == LoadState.Fail && viewHolder.status != LoadState.Loading) {
                    viewHolder.status = LoadState.Loading
                    val size = adapter.items.size
                    adapter.notifyItemChanged((if (adapter.hasHeaderLayout()) 1 else 0) + size)
                    viewHolder.status = LoadState.Loading
                    adapter.recyclerView?.post(ActionRunnable(10, viewHolder))
                } else if (viewHolder.status == LoadState.Complete && viewHolder.status != LoadState.Loading) {
                    viewHolder.status = LoadState.Loading
                    val size = adapter.items.size
                    adapter.notifyItemChanged((if (adapter.hasHeaderLayout()) 1 else 0) + size)
                    viewHolder.status = LoadState.Loading
                    adapter.recyclerView?.post(ActionRunnable(10, viewHolder))
                }
            }
            else -> k.a(Oooo0OO as o1, view)
        }
    }
}
