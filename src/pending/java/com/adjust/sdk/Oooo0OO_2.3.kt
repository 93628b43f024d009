/*
 * Runs one of several deferred actions chosen by the integer tag and applies it to two payloads,
 * cast to the types that tag expects. Tag 3 keeps at most one full-screen compose prompt per
 * activity and records it in AutoInstallHelper.composeView so later runs can find it. Tag 4 hands
 * a FireTask to RemoteController's work handler and then bumps its state counter. The secondary
 * constructor takes its two strings in reverse order compared with the payload slots.
 */
package com.adjust.sdk

import app.compose.adapters.MiniPlayPairAction
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import browser.PageClient
import com.dalvevan.lg.remote.receiver.fire.FireTask
import com.dalvevan.lg.remote.receiver.roku.CleanupTask
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.A2
import com.mbridge.msdk.config.component.asy.AsyCpt
import com.mbridge.msdk.config.component.base.b
import compose.ComposeViewStrategies
import content.ActionCallback
import app.remote2.RemoteController
import app.dialog.AutoInstallHelper
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import overlay.FloatingViewHolder
import paging.ScrollLoader
import playback.PlaybackDefaults
import player.PlayerErrorRelay
import prompt.PromptState
import remote.market.google.InstallReferrerUploader
import search.SearchRequest
import util.SizeUtil

class Oooo0OO_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?,
    @JvmField val Oooo0O0: Any?
) : Runnable {

    override fun run() {
        // Used only by tag 5. Starting at -1 means any real position of zero or more replaces it.
        var winner = -1
        val first = Oooo0
        val second = Oooo0O0
        when(Oooo00o) {
            0 -> {
                val queue = first as ActivityHandler
                val receiver = second as String
                ActivityHandler.OooO0Oo(receiver, queue)
            }
            1 -> {
                val runnable = first as AsyCpt
                val handler = second as b
                AsyCpt.OooO00o(runnable, handler)
            }
            2 -> {
                val relay = first as PlayerErrorRelay
                val flags = PlaybackDefaults.flags
                val listener = relay.listener
                val error = second as Exception
                listener.`this$0`.OooOOo.OooO0o0(error)
            }
            3 -> {
                val activity = first as FragmentActivity
                if(!activity.isFinishing) {

                    val shadowRoot = FloatingViewHolder.view
                    // The floating view is detached and forgotten only if it belongs to this same
                    // activity.
                    if (shadowRoot?.context === activity) {
                        val current = FloatingViewHolder.view
                        if (current != null) {
                            val parent = current.parent
                            (parent as? ViewGroup)?.removeView(current)
                            FloatingViewHolder.view = null
                        }
                    }

                    val existing = AutoInstallHelper.composeView
                    if (existing != null) {
                        val context = existing.context
                        val owner: Activity? = context as? FragmentActivity
                        // A prompt already shown in this activity is kept, so nothing is done.
                        if (owner === activity) {
                            return
                        }
                        (owner ?: activity).runOnUiThread(CleanupTask(4))
                    }

                    // A new prompt is created only when no view is registered.
                    if (AutoInstallHelper.composeView == null) {
                        val composeView = ComposeView(activity)
                        composeView.setViewCompositionStrategy(ComposeViewStrategies.DisposeStrategy)
                        val action = MiniPlayPairAction(2, second as PromptState, activity)
                        composeView.setContent(ActionCallback(-575973229, action, true))
                        // -1 is MATCH_PARENT, so the prompt covers the whole content area.
                        activity.addContentView(composeView, ViewGroup.LayoutParams(-1, -1))
                        // It is registered so later runs detect it and return early.
                        AutoInstallHelper.composeView = composeView
                    }
                }
            }
            4 -> {
                val worker = RemoteController.workerThread
                // Through the secondary constructor, first holds the controller and second holds
                // the display info.
                val controller = first as String
                val target = second as String
                val action = MiniPlayPairAction(4, target, controller)
                val work = RemoteController.workHandler
                work.post(FireTask(controller, target, 2, action))
                // The counter is raised on this thread right after posting, not when the task
                // runs.
                RemoteController.state++
            }
            5 -> {
                val manager = first as StaggeredGridLayoutManager
                val session = second as ScrollLoader
                val displayCount = manager.OooO00o
                val batch = IntArray(displayCount)
                // one position per span, then the highest of them
                for (slot in 0 until manager.OooO00o) {
                    val item = manager.OooO0O0[slot]
                    val reverse = item.`this$0`.OooO0oo
                    val list = item.OooO00o
                    // The scan bounds depend on the flag: from 0 up to the list size in one case,
                    // from the last index down to -1 in the other.
                    batch[slot] = if (reverse) {
                        item.OooO0oO(true, 0, list.size, true, false)
                    } else {
                        item.OooO0oO(true, list.size - 1, -1, true, false)
                    }
                }
                // With spans giving positions [3, 7, 5], winner ends at 7; when there are no spans
                // it stays at -1.
                if (displayCount != 0) {
                    for (slot in 0 until displayCount) {
                        val pos = batch[slot]
                        if (pos > winner) winner = pos
                    }
                }
                session.adapter.getItemCount()
            }
            6 -> {
                val client = first as PageClient
                val scale = SizeUtil.scale
                val status = second as String
                // The status string goes straight to the outer listener's onResult.
                client.callback.`this$0`.listener.onResult(status)
            }
            7 -> {
                val request = first as SearchRequest
                val a = second as List<*>
                // Results are passed back together with the request's own key.
                request.receiver.onResults(request.key, a)
            }
            8 -> {
                A2.a(first as A2, second as AdMetaInfo)
            }
            9 -> {
                VideoFileRenderer.OooO00o(first as VideoFileRenderer, second as VideoFrame)
            }
            else -> {
                val referrer = second as String
                // For any tag outside 0 to 9, first is taken as a Context and second as the
                // referrer string.
                InstallReferrerUploader.upload(first as Context, referrer)
            }
        }
    }

    /**
     * The arguments are swapped into the slots: Oooo0OO_2("info", "ctl") stores first = "ctl" and
     * second = "info".
     */
    constructor(displayInfo: String, controller: String) : this(4, controller, displayInfo)
}
