/*
 * Runs one of many unrelated tasks, picked by the integer kind, with target cast to the type that
 * kind expects. If target has the wrong type for its kind, the cast throws ClassCastException
 * before any work is done. Most branches forward to a single call. Branch 4 updates a shared
 * counter under its lock. Branch 7 keeps draining a message queue to an output stream and returns
 * only when the thread is interrupted.
 */
package com.dalvevan.lg.remote.receiver.roku

import android.widget.Toast
import androidx.fragment.app.OooOOo0_2
import androidx.media3.exoplayer.source.OooOO0O_2
import actions.IndexedAction
import callbacks.IndexedCallback
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.inmobi.media.Ej
import com.inmobi.media.Jj
import com.inmobi.media.e5
import com.inmobi.media.p2
import com.mbridge.msdk.config.component.midi.monitor.a
import com.mbridge.msdk.config.component.vc.VCCpt
import com.tiktok.appevents.DeeplinkCallbackWrapper
import com.tiktok.appevents.TTAppEventLogger
import com.vungle.ads.internal.presenter.r
import dialog.ResultDialog
import dispatch.MainDispatcher
import event.PendingEvent
import messaging.Message
import messaging.MessageSender
import org.webrtc.EglBase
import org.webrtc.EglBase14Impl
import owner.TaskOwner
import packet.PacketBuilder
import permission.PermissionResultCallback
import remote.market.google.InstallReferrerUploader
import request.PermissionRequester
import sync.PendingCounter
import tasks.TaskRunner
import token.TaskToken

/**
 * Runnable gộp nhiều tác vụ, chọn tác vụ theo [kind] và chạy trên [target].
 */
class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind other than 0 to 21, including a negative one, falls to the else branch, which
        // treats target as a one-argument function.
        when (kind) {
            0 -> `RokuReceiverController$startInstallPoll$runnable$1`.runPoll(target as () -> Unit)
            1 -> VCCpt.OooO0OO(target as VCCpt)
            2 -> TTAppEventLogger.OooO0oO(target as DeeplinkCallbackWrapper)
            3 -> (target as TaskRunner.PendingTask).invoke()
            4 -> {
                // Giảm bộ đếm chờ: âm thì ghi lỗi, về 0 thì hoàn tất.
                val counter = target as PendingCounter
                // The inner synchronized on the same lock re-enters the monitor this thread
                // already holds, because JVM monitors are reentrant. Once shutDown is set, each
                // later decrement is skipped.
                synchronized(counter.lock) {
                    if (!counter.shutDown) {
                        counter.pendingCount -= 1L
                        val remaining = counter.pendingCount
                        // Example: with pendingCount 1, the decrement gives 0 and complete() runs.
                        // With pendingCount 0, it gives -1 and an IllegalStateException is stored
                        // in pendingError instead.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                synchronized(counter.lock) {
                                    counter.pendingError = error
                                }
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
            }
            5 -> (target as OooOO0O_2).o00ooo = true
            6 -> {
                val callback = PermissionResultCallback(0)
                val activity = target as OooOOo0_2
                // Requests SYSTEM_ALERT_WINDOW for this activity with a fresh
                // PermissionResultCallback(0) and an IndexedAction of kind 2 bound to the same
                // activity.
                PermissionRequester.request(
                    activity,
                    callback,
                    "android.permission.SYSTEM_ALERT_WINDOW",
                    IndexedAction(2, activity)
                )
            }
            7 -> {
                // Vòng lặp lấy tin nhắn từ hàng đợi và gửi qua output stream.
                val sender = target as MessageSender
                // This loop runs until the thread is interrupted. take() blocks for the next
                // message. Any other exception thrown while handling a message is printed, and the
                // loop resumes with the next message.
                while (true) {
                    try {
                        while (true) {
                            // When the queue is empty, take() blocks, and it throws
                            // InterruptedException if the thread is interrupted while waiting.
                            val message = sender.queue.value.take()
                            // Messages whose kind is neither COMMAND nor TEXT are taken from the
                            // queue and dropped.
                            when (message.kind) {
                                Message.Kind.COMMAND -> sender.send(message.action, message.argument)
                                Message.Kind.TEXT -> {
                                    sender.packetBuilder.value
                                    val text = message.text
                                    val lock = PacketBuilder.lock
                                    // If this thread already holds the builder lock, one hold is
                                    // released first. The RuntimeException then reaches the outer
                                    // catch, is printed, and the loop takes the next message.
                                    if (lock.isHeldByCurrentThread) {
                                        lock.unlock()
                                        throw RuntimeException(
                                            "Thread " + Thread.currentThread().toString() + " already building packet"
                                        )
                                    }
                                    lock.lock()
                                    val buffer = PacketBuilder.buffer
                                    buffer.clear()
                                    // Layout: bytes 1 and 18, a zero short, byte 3, then the text
                                    // part, then a zero int. A null text adds one byte, 1, so the
                                    // packet is 10 bytes. "hi" adds byte 0, the int length 2 and
                                    // the two UTF-8 bytes, so the packet is 16 bytes.
                                    buffer.put(1.toByte())
                                    buffer.put(18.toByte())
                                    buffer.putShort(0.toShort())
                                    buffer.put(3.toByte())
                                    if (text == null) {
                                        buffer.put(1.toByte())
                                    } else {
                                        val bytes = text.toByteArray()
                                        buffer.put(0.toByte())
                                        buffer.putInt(bytes.size)
                                        buffer.put(bytes)
                                    }
                                    buffer.putInt(0)
                                    val packet = PacketBuilder.Companion.build()
                                    try {
                                        // When outputStream is null, both calls are skipped. A
                                        // failed write is printed and does not stop the loop.
                                        sender.outputStream?.write(packet)
                                        sender.outputStream?.flush()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                else -> {}
                            }
                        }
                    } catch (e: InterruptedException) {
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            8 -> (target as MiniPlayView).refresh()
            9 -> {
                val dialog = target as ResultDialog
                // pendingRunnable is cleared even when the dialog is no longer added. onResult is
                // nulled after use, so at most one call gets true.
                dialog.pendingRunnable = null
                if (dialog.isAdded) {
                    dialog.onResult?.invoke(true)
                    dialog.onResult = null
                    dialog.close()
                }
            }
            10 -> {
                // Không làm gì.
            }
            11 -> {
                val event = target as PendingEvent
                MainDispatcher.deliver(event, event.payload)
            }
            12 -> {
                val activity = target as MainActivity
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.auto_connect_success),
                    Toast.LENGTH_SHORT
                ).show()
                // After the success toast, the review prompt is shown with an IndexedCallback of
                // kind 11 bound to the activity.
                AppReviewUtil.show(AppReviewUtil.Type.CONNECT, IndexedCallback(11, activity))
            }
            13 -> throw NullPointerException()
            14 -> Ej.a(target as Ej)
            15 -> Jj.a(target as Jj)
            16 -> e5.a(target as e5)
            17 -> p2.a(target as p2)
            18 -> a.OooO0O0(target as a)
            19 -> r.e(target as r)
            20 -> EglBase14Impl.EglConnection.OooO00o(target as EglBase14Impl.EglConnection)
            21 -> (target as EglBase.EglConnection).release()
            else -> InstallReferrerUploader.invokeCallback(target as (Any?) -> Unit)
        }
    }

    /**
     * Builds a kind-13 runnable whose target is owner, so running it takes the kind-13 branch.
     * token is not stored.
     */
    constructor(owner: TaskOwner, token: TaskToken) : this(13, owner)
}
