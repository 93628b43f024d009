/*
 * Bundles a selector and one untyped argument into a Runnable that performs a single deferred
 * action when run. run() casts the argument to the type its branch expects, then either hands it
 * to a static helper or does the work inline. The inline branches re-balance a collapsing row of
 * views between a content row and an overflow row, start a device connection guarded by a timeout,
 * flush batched updates, and pump microphone audio into a codec until the session stops. A
 * mismatched argument type shows up as ClassCastException only at run time.
 */
package com.adjust.sdk

import actions.ScreenActions
import android.content.Context
import android.view.View
import androidx.fragment.app.OooOOo0_2
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.webkit.WebViewCompat
import brand.BrandResolver
import brand.SupportLevel
import brand.SupportResult
import app.capture.AudioSession
import com.dalvevan.lg.remote.presentation.common.dialog.WelcomeBackDialog
import com.dalvevan.webmirror.WebMirrorManager
import com.inmobi.media.ib
import com.inmobi.media.kb
import com.inmobi.media.t2
import com.tiktok.appevents.TTIdentifierFactory
import com.vungle.ads.internal.executor.j
import com.vungle.ads.internal.session.b
import remote.connect.ConnectDialog
import control.InputCommand
import app.device.DeviceItem
import app.devicecontrol.DeviceControl
import app.dispatch2.CaptureEventType
import app.dispatch2.ErrorCode
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.util.ArrayList
import org.chromium.net.impl.OooOO0_2
import org.webrtc.EglBase10Impl
import org.webrtc.EglThread
import app.reconnect.ConnectionManager
import rowlayout.CollapsingRowController
import scheduler.UpdateBatcher

/**
 * A Runnable that performs one of several deferred calls on its single captured argument.
 *
 * The call is selected by [Oooo00o].
 */
class OooOooo_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?,
) : Runnable {
    override fun run() {
        // Selectors above 18, and any negative selector, fall through to the EglThread branch.
        when (Oooo00o) {
            0 -> {
                ActivityHandler.OooOo0(Oooo0 as ActivityHandler)
            }
            1 -> {
                WebMirrorManager.bindActivity(Oooo0 as OooOOo0_2)
            }
            2 -> {
                TTIdentifierFactory.OooO00o(Oooo0 as Context)
            }
            3 -> {
                (Oooo0 as WelcomeBackDialog).OooO0OO(true, false)
            }
            4 -> {
                (Oooo0 as ScreenActions.DeferredAction).invoke()
            }
            5 -> {
                val sink = Oooo0 as DefaultAudioSink
                // Once the counter in o0OoOo0 reaches 300000, the o000O0 flag is set on the
                // enclosing instance of OooOOoo and the counter restarts at 0. At 299999 nothing
                // changes.
                if (sink.o0OoOo0 >= 300000L) {
                    sink.OooOOoo.run {
                        `this$0`.o000O0 = true
                    }
                    sink.o0OoOo0 = 0L
                }
            }
            6 -> {
                val row = Oooo0 as CollapsingRowController
                val universalRvContent = row.rowContent
                if (universalRvContent != null && row.overflowRow != null) {
                    val contentRow = row.overflowRow!!
                    val availableWidth = row.rootView.width - row.rootView.paddingLeft - row.rootView.paddingRight
                    // This undoes any earlier collapse: the overflow row's children, except its
                    // last one, are moved back to index 0 of the content row, second-to-last
                    // first. For overflow [A, B, X], B is inserted and then A, so the content row
                    // starts A, B in the original order.
                    while (contentRow.childCount > 1) {
                        val viewAt = contentRow.getChildAt(contentRow.childCount - 2)
                        contentRow.removeViewAt(contentRow.childCount - 2)
                        universalRvContent.addView(viewAt, 0)
                    }
                    // The collapse view is hidden and the width is measured from scratch, counting
                    // the leading view plus every content child except the last.
                    row.rowCollapse?.visibility = View.GONE
                    var contentRowWidth = CollapsingRowController.measureWidth(row.leadingView)

                    val contentCount = universalRvContent.childCount - 1
                    for (i in 0 until contentCount) {
                        contentRowWidth += CollapsingRowController.measureWidth(universalRvContent.getChildAt(i))
                    }
                    // If the row overflows, the collapse view is shown and its width added, then
                    // content children are taken from the front until the total fits. For example:
                    // available 300, leading 50, children 100, 100, 100 gives 350; adding collapse
                    // 40 gives 390; taking the first child brings it to 290, so one view moves.
                    if (contentRowWidth > availableWidth) {
                        val rowCollapse = row.rowCollapse
                        if (rowCollapse != null) {
                            rowCollapse.visibility = View.VISIBLE
                            contentRowWidth += CollapsingRowController.measureWidth(rowCollapse)
                        }
                        val goneViews = ArrayList<View>()
                        for (i in 0 until contentCount) {
                            val viewAt = universalRvContent.getChildAt(i)
                            contentRowWidth -= CollapsingRowController.measureWidth(viewAt)
                            goneViews.add(viewAt)
                            if (contentRowWidth <= availableWidth) break
                        }

                        // The taken views are removed from the content row in one call, then each
                        // is inserted just before the overflow row's last child, keeping their
                        // order.
                        if (goneViews.isNotEmpty()) {
                            universalRvContent.removeViews(0, goneViews.size)
                            for (i in goneViews.indices) {
                                val viewAt = goneViews[i]
                                val maxChildCount = contentRow.childCount-1
                                contentRow.addView(viewAt, maxChildCount)
                            }
                        }
                    } else {
                        // When everything fits and the hint view is visible, the hide animation is
                        // cancelled and the show animation started, unless the show animation has
                        // already started.
                        val list = row.hintView
                        if (list != null) {
                            if (list.visibility == View.VISIBLE) {
                                val showRowCollapse = row.showAnimator
                                if (!showRowCollapse.isStarted) {
                                    val dismissRowCollapse = row.hideAnimator
                                    dismissRowCollapse.cancel()
                                    showRowCollapse.start()
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                // startConnecting runs before the brand is resolved. Each of the three outcomes
                // below then either finishes the connection or schedules its timeout.
                ConnectionManager.startConnecting()
                val device = Oooo0 as DeviceItem
                val brandInfo = BrandResolver.resolve(device)
                // An unresolved brand finishes with true, and an unsupported brand finishes with
                // false.
                if (brandInfo == null) {
                    ConnectionManager.finish(true)
                } else {
                    val support = if (brandInfo.supportLevel == SupportLevel.UNSUPPORTED) {
                        SupportResult.Unsupported("", false)
                    } else {
                        SupportResult.Supported
                    }
                    if (support !is SupportResult.Supported) {
                        ConnectionManager.finish(false)
                    } else {
                        // For a supported brand, the error is cleared and the connecting state
                        // updated. A 20-second timeout is then scheduled and a FETCH_CHANNEL
                        // command sent to the device.
                        ConnectionManager.errorState.value = null
                        ConnectionManager.connectingState.updateState(null, true)
                        ConnectionManager.handler.postDelayed(ConnectionManager.timeoutRunnable, 20000L)
                        DeviceControl.sendCommand(device.id, InputCommand.Type.FETCH_CHANNEL, true)
                    }
                }
            }
            8 -> {
                val dialog = Oooo0 as ConnectDialog
                // The runnable reference is dropped even when the dialog is no longer attached.
                dialog.scanRunnable = null
                if (dialog.isAdded) { // Only show if still attached
                    dialog.showErrorToast()
                }
            }
            9 -> {
                val batcher = (Oooo0 as UpdateBatcher.FlushTask).owner
                // A flush happens only when a callback is set and at least one of the two lowest
                // pending flag bits is on, so a pendingFlags of 4 does nothing.
                if (batcher.callback != null && (batcher.pendingFlags and 3) != 0) {
                    batcher.flush()
                }
            }
            10 -> {
                // The value from WebViewCompat.OooO0O0_2() goes straight to the callback's
                // onSuccess, on whatever thread runs this.
                val result = WebViewCompat.OooO0O0_2()
                (Oooo0 as WebViewCompat.WebViewStartUpCallback).onSuccess(result)
            }
            11 -> {
                val session = Oooo0 as AudioSession
                try {
                    while (!session.stopped) {
                        val codec = session.codec
                        var readBytes = -1
                        // With no codec the index is -1 and the pass does nothing. Otherwise the
                        // dequeue waits up to 10000 microseconds for a free input buffer.
                        val inputIndex = if (codec != null) codec.dequeueInputBuffer(10000L) else -1
                        if (inputIndex >= 0) {
                            val inputBuffer = session.codec?.getInputBuffer(inputIndex)
                            if (inputBuffer != null) {
                                (inputBuffer as Buffer).clear()
                                val record = session.audioRecord
                                if (record != null) {
                                    readBytes = record.read(inputBuffer, session.config.bufferSize)
                                }
                                // A read of zero or less hands the buffer back to the codec empty.
                                if (readBytes > 0) {
                                    // The whole buffer is copied into a new array, which advances
                                    // its position, so it is rewound to 0. It is then queued with
                                    // readBytes as its size and the current time in microseconds
                                    // as its timestamp.
                                    val capacity = inputBuffer.capacity()
                                    inputBuffer.get(ByteArray(capacity), 0, capacity)
                                    (inputBuffer as Buffer).position(0)
                                    session.codec?.queueInputBuffer(
                                        inputIndex,
                                        0,
                                        readBytes,
                                        System.nanoTime() / 1000,
                                        0,
                                    )
                                } else {
                                    session.codec?.queueInputBuffer(
                                        inputIndex,
                                        0,
                                        0,
                                        System.nanoTime() / 1000,
                                        0,
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception ends the capture loop and reports an idle state with the
                    // ENQUEUE error code.
                    session.onStateChanged(CaptureEventType.IDLE, ErrorCode.ENQUEUE)
                }
            }
            12 -> {
                ib.b(Oooo0 as ib)
            }
            13 -> {
                kb.b(Oooo0 as kb)
            }
            14 -> {
                t2.d(Oooo0 as t2)
            }
            15 -> {
                val connection = Oooo0 as OooOO0_2
                // The stream is set to null after the close attempt even if close threw
                // IOException, so a later run of this branch finds nothing to close.
                connection.OooOOO?.let {
                    try {
                        it.close()
                    } catch (exec: IOException) {
                        exec.printStackTrace()
                    }
                    connection.OooOOO = null
                }
            }
            16 -> {
                b.b(Oooo0 as File)
            }
            17 -> {
                j.c(Oooo0 as j)
            }
            18 -> {
                EglBase10Impl.EglConnection.OooO0O0(Oooo0 as EglBase10Impl.EglConnection)
            }
            else -> {
                EglThread.OooO0O0(Oooo0 as EglThread)
            }
        }
    }
}
