/*
 * Connects native pointers to handlers through the NativeLifecycleLock callbacks: call passes a
 * pointer to DtmfSender.OooO0OO and returns its result, while dispose hands it to
 * CallSessionFileRotatingLogSink.OooO00o. Static helpers build a message string and swap object
 * references through AtomicReferenceFieldUpdater, retrying until the swap succeeds or the field
 * changes.
 */
package app.parse

import com.inmobi.media.A2
import devices.DeviceListItem
import mirror.MirrorDeviceLauncher
import mirror.SelectionCallback
import org.webrtc.CallSessionFileRotatingLogSink
import org.webrtc.DtmfSender
import org.webrtc.NativeLifecycleLock
import util.accumulate.Accumulator
import util.accumulate.AdRevenueSwitchListener
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class NativeBridge : DeviceListItem, NativeLifecycleLock.NativeDisposer, NativeLifecycleLock.NativePointerCallable {
    companion object {
        /**
         * Ignores tag and body, so the result is prefix followed by the message's string form. For
         * example, prefix "x" with a null message gives "xnull".
         */
        @JvmStatic
        fun buildMessage(tag: String, body: String?, prefix: String, message: A2?): String =
            StringBuilder(prefix).append(message).toString()

        // Retries the swap as long as the field still holds the expected value.
        @JvmStatic
        fun compareAndSetField(
            updater: AtomicReferenceFieldUpdater<AdRevenueSwitchListener, Any?>,
            target: AdRevenueSwitchListener,
            expect: Any?,
            update: AdRevenueSwitchListener?,
        ): Boolean {
            while (true) {
                if (updater.compareAndSet(target, expect, update)) return true
                // The check uses reference identity. False comes back only once the field holds a
                // different object; otherwise the loop tries again.
                if (updater.get(target) !== expect) return false
            }
        }

        /**
         * Runs the same retry loop as compareAndSetField, typed to expect an Accumulator and store
         * a MirrorDeviceLauncher.
         */
        @JvmStatic
        fun compareAndSetTypedField(
            updater: AtomicReferenceFieldUpdater<SelectionCallback, Any?>,
            target: SelectionCallback,
            expect: Accumulator?,
            update: MirrorDeviceLauncher?,
        ): Boolean {
            while (true) {
                if (updater.compareAndSet(target, expect, update)) return true
                if (updater.get(target) !== expect) return false
            }
        }
    }

    override fun call(pointer: Long): Any? = DtmfSender.OooO0OO(pointer)

    override fun dispose(pointer: Long) {
        CallSessionFileRotatingLogSink.OooO00o(pointer)
    }
}
