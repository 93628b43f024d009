package com.dalvevan.lg.remote.receiver.fire

import android.content.Context
import com.dalvevan.lg.remote.receiver.fire.cast.CastStatusListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Minimal piece of the Fire TV receiver controller for the Application's start (owned by the
 * mirror work; the fuller copy waits in src/pending/java): the context and lowest receiver version
 * that init stores, and the cast-status and mirror-state listeners.
 */
object FireReceiverController {
    const val FIRE_RECEIVER_MIN_VERSION = "1.2.8"

    var appContext: Context? = null
    var minReceiverVersion = FIRE_RECEIVER_MIN_VERSION
    private val castStatusListeners = CopyOnWriteArrayList<CastStatusListener>()
    val mirrorListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun init(context: Context, fmrMiniVision: String = FIRE_RECEIVER_MIN_VERSION) {
        appContext = context
        minReceiverVersion = fmrMiniVision
    }

    fun addCastStatusListener(listener: CastStatusListener) {
        if (!castStatusListeners.contains(listener)) castStatusListeners.add(listener)
    }

    fun removeCastStatusListener(listener: CastStatusListener) {
        castStatusListeners.remove(listener)
    }
}
