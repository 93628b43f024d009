/*
 * Base for mini-player fragments that listen for status events from SubscribeManager. Subscribing
 * happens in onViewCreated, followed by a refresh request, and unsubscribing happens in onDestroy.
 * Subclasses cannot override onDestroy, so the unsubscribe step cannot be dropped. Only STATUS
 * events pass the filter, and their handling is posted to the main thread along with this fragment
 * and the event parameter.
 */
package com.dalvevan.lg.remote.ui.view

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.adjust.sdk.OooOoOO_2
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import java.io.Serializable
import playback.PlayerStatus
import remote.common.media.MediaItem
import remote.common.ui.BaseBindingFragment
import subscription.SubscribeEvent
import threads.MainThread
import tracks.Track

abstract class BaseMiniPlayFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    var onStatusChanged: ((Track<PlayerStatus>) -> Unit)? = null
    var mediaItem: MediaItem? = null
    var onMediaSelected: ((MediaItem) -> Unit)? = null

    private val statusSubscriber: SubscribeManager.Subscriber =
        object : SubscribeManager.Subscriber() {
            override fun onEvent(type: SubscribeEvent?, param: Serializable) {
                if (type == SubscribeEvent.STATUS) {
                    MainThread.post(OooOoOO_2(1, this@BaseMiniPlayFragment, param))
                }
            }
        }

    abstract fun refreshContent()

    final override fun onDestroy() {
        super.onDestroy()
        SubscribeManager.unsubscribe(statusSubscriber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SubscribeManager.subscribe(statusSubscriber)
        SubscribeManager.refresh(false)
    }
}
