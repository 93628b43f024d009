/*
 * Stores the locals and progress of DeviceRepository.ensureSecondarySession while it is suspended,
 * so that function can pick up where it stopped when resumed. The suppression lets this class
 * extend ContinuationImpl, which the Kotlin standard library declares internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dlna.multichannel

import app.device.registry.DeviceSessionHandler
import app.lock.SharedLock
import device.model.DeviceItem
import kotlin.coroutines.jvm.internal.ContinuationImpl
import lazygrid.CastSession

// Holds the suspended state of DeviceRepository.ensureSecondarySession between resumptions.
internal class CastEnsureSessionContinuation(
    @JvmField val coordinator: DeviceRepository,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var deviceId: String? = null
    var suspendFlag: Boolean = false
    var stage: Int = 0
    var result: Any? = null
    var labelBits: Int = 0
    var channels: List<*>? = null
    var state: Int = 0
    var cancelled: Boolean = false
    var castSession: CastSession? = null
    var channel: DeviceItem? = null
    var lock: SharedLock? = null
    var invokeResult: Result<Any?> = Result.success(null)
    var sessionHolder: DeviceSessionHandler? = null
    var sessionId: String? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        invokeResult = result
        // Sets the sign bit of stage before re-entering ensureSecondarySession with null, false
        // and this object, which carries the saved fields and invokeResult.
        stage = stage or Integer.MIN_VALUE
        return coordinator.ensureSecondarySession(null, false, this)
    }
}
