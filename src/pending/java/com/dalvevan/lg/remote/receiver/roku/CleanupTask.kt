/*
 * Runs one of several teardown or startup actions, chosen by kind, against shared singletons; the
 * task keeps no state besides kind. Kind 0 notifies the Roku controller of an ECP stop, 1 starts
 * the web mirror HTTP server, 2 resets the app list, 3 closes the active connection, 4 removes the
 * auto-install compose view, 5 resets FireTv command state and 6 ends the Cast session.
 */
package com.dalvevan.lg.remote.receiver.roku

import dramerex.Oooo0o0_2
import android.view.ViewGroup
import androidx.mediarouter.media.OooOo0o_2
import chromecast.CastSessionManager
import com.dalvevan.lg.remote.feature.channel.apps.AppListRepository
import com.dalvevan.webmirror.WebMirrorManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import connection.ConnectionHolder
import app.dialog.AutoInstallHelper
import app.firetv.FireTvController
import logging.Logger2
import app.scheduler.ConfigTask
import app.scheduler.FavoritesHelper

class CleanupTask(
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> RokuReceiverController.notifyEcpStopFromService()
            1 -> WebMirrorManager.startHttpServerNow()
            // Clears the cache and queues ConfigTask before publishing an empty, error-free Device
            // list, so observers see no stale apps.
            2 -> {
                AppListRepository.cachedApps.clear()
                FavoritesHelper.handler.post(ConfigTask())
                AppListRepository.updateState(
                    AppListRepository.AppListState(
                        apps = ArrayList(),
                        sourceType = AppListRepository.AppSource.Device,
                        hasError = false,
                    ),
                )
            }
            3 -> {
                // Closes the client before dropping the reference, so it is not left open once
                // unreachable.
                ConnectionHolder.activeClient?.close()
                ConnectionHolder.activeClient = null
            }
            4 -> {
                // Detaches the view from its ViewGroup parent if it has one; the reference is
                // cleared either way.
                AutoInstallHelper.composeView?.let { view ->
                    view.OooO0Oo()
                    val parent = view.parent
                    (parent as? ViewGroup)?.removeView(view)
                }
                AutoInstallHelper.composeView = null
            }
            // Resets the queue, the backspace count and both flags together, so the next command
            // starts from an idle state.
            5 -> {
                FireTvController.commandQueue.clear()
                FireTvController.pendingBackspaces = 0
                FireTvController.commandRunning = false
                FireTvController.textSending = false
            }
            6 -> {
                // A failure to end the session is logged and does not stop the remaining Cast
                // cleanup.
                try {
                    CastSessionManager.castContext?.sessionManager?.endCurrentSession(true)
                } catch (error: Exception) {
                    Oooo0o0_2.OooOO0O("endCurrentSession failed: ", error.message, Logger2, "ChromecastController")
                }
                if (CastSessionManager.mediaRouter != null) {
                    OooOo0o_2.OooOO0o(2)
                }
                if (CastSessionManager.mediaRouter != null) {
                    OooOo0o_2.OooOO0o(3)
                }
                // Cleared last, after the session end and both router calls.
                CastSessionManager.currentSession = null
            }
            // Only reads the receiver's static field so that its class gets loaded.
            else -> AlarmManagerSchedulerBroadcastReceiver.OooO00o
        }
    }
}
