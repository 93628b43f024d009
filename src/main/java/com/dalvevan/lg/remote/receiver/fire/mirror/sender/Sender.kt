/*
 * Serializes byte packets onto one socket from a dedicated HandlerThread. Callers enqueue packets
 * with pushPacket; the thread's loop polls the queue and writes each packet to the output stream.
 * A write failure closes the sender and notifies the SendCallback. After close, the loop exits and
 * later writes are skipped.
 */
package com.dalvevan.lg.remote.receiver.fire.mirror.sender

import android.os.Handler
import android.os.HandlerThread
import app.ui4.Logger2
import java.io.IOException
import java.io.OutputStream
import java.net.Socket
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.internal.closeQuietly

open class Sender @Throws(IOException::class) constructor(
    private val socket: Socket,
    tag: String
) {
    val TAG: String = tag

    /**
     * Each sender gets its own named thread, so a slow socket never blocks the callers that
     * enqueue packets.
     */
    private val handlerThread = HandlerThread(tag).apply { start() }
    private var handler = Handler(handlerThread.looper)
    private var outputStream: OutputStream? = null
    /**
     * Bounded at 9999 packets; pushPacket's offer does not block, so packets are dropped once the
     * queue is full.
     */
    private val dataQueue: BlockingQueue<ByteArray> = ArrayBlockingQueue(9999)
    /**
     * Volatile because the writer thread reads it and close may set it from another thread.
     */
    @Volatile
    private var stopped = false
    private var callback: SendCallback? = null

    init {
        // Drains queued packets onto the socket until the sender is closed.
        handler.post {
            while (true) {
                if (stopped) {
                    break
                }
                // The 100 ms timeout bounds how long the loop takes to notice stopped after close;
                // empty arrays are skipped.
                val data = dataQueue.poll(100, TimeUnit.MILLISECONDS)
                if (data == null) {
                    continue
                } else if (data.isNotEmpty()) {
                    socketSend(data)
                }
            }
        }
        // Set after the loop is posted, but no packet can be queued until construction ends, so
        // the stream exists before any write.
        outputStream = socket.getOutputStream()
    }

    fun close() {
        // Setting stopped first lets the writer loop exit and stops further writes before the
        // stream and socket are closed.
        stopped = true
        outputStream?.let { it.closeQuietly() }
        socket.closeQuietly()
        handlerThread.quitSafely()
    }

    fun isConnect() = socket.isConnected

    fun pushPacket(data: ByteArray) {
        dataQueue.offer(data)
    }

    fun setSendFailedCallback(callback: SendCallback) {
        this.callback = callback
    }

    public open fun socketSend(data: ByteArray) {
        if (!stopped) {
            try {
                outputStream?.write(data)
                Logger2.logDebug(TAG, "socketSend send size=" + data.size)
            } catch (e: Exception) {
                e.printStackTrace()
                close()
                // Passes true when this is a VideoSender, which tells the listener which stream
                // failed.
                callback?.onSendFailed(this is VideoSender)
            }
        }
    }
}
