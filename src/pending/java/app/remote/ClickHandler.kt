package app.remote

import android.view.View
import app.loadmore.LoadMoreModule
import app.loadstate.LoadMoreStatus
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.common.view.EnterPinDialog
import com.connectsdk.service.OooOo0_2

class ClickHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val outer = (target as androidx.media3.ui.OooO0OO_2.OooO00o_2).`this$0$`
                if (outer.o00000oO != null) {
                    val player = outer.o00000oO!!
                    if (player.isCommandAvailable(29)) {
                        val builder = player.getTrackSelectionSettings()
                        val override = builder
                            .buildUpon()
                            .clearOverridesOfType(1)
                            .enableTrackType(1).build()
                        player.setTrackSelectionSettings(override)
                        val autoText = outer.resources.getString(R.string.exo_track_selection_auto)
                        outer.Oooo0o.OooO0O0[1] = autoText
                        outer.OoooO0.dismiss()
                    }
                }
            }
            1 -> {
                val miniPlayView = target as MiniPlayView
                if (miniPlayView.getMiniPlayViewState() == 4) {
                    miniPlayView.bottomSheetBehavior
                        .Oooo0O0(3)
                }
            }
            2 -> {
                val dialog = target as EnterPinDialog
                if (!dialog.cancelled) {
                    dialog.cancelled = true
                    dialog.OooO0oO()
                    dialog.cancelListener?.invoke()
                }
            }
            else -> {
                val loadState = target as LoadMoreModule
                val state = loadState.status
                val fail = LoadMoreStatus.Fail
                val loading = LoadMoreStatus.Loading
                val adapter = loadState.adapter
                if (state == fail) {
                    if (state != loading) {
                        loadState.status = loading
                        adapter.notifyItemChanged((if (adapter.hasHeader()) 1 else 0) + adapter.items.size)
                        loadState.status = loading
                        val recyclerView = adapter.recyclerView
                        recyclerView?.post(OooOo0_2(3, loadState))
                    }
                } else if (state == LoadMoreStatus.Complete) {
                    if (state != loading) {
                        loadState.status = loading
                        adapter.notifyItemChanged((if (adapter.hasHeader()) 1 else 0) + adapter.items.size)
                        loadState.status = loading
                        val recyclerView = adapter.recyclerView
                        recyclerView?.post(OooOo0_2(3, loadState))
                    }
                }
            }
        }
    }
}
