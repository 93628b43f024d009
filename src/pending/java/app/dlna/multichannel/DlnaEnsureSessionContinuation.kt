/*
 * Keeps the suspended state of DlnaSecondaryMultichannelCoordinator.ensureSecondarySession; on
 * resumption it stores the result and calls that function again with itself as the continuation.
 * The suppression permits extending the internal ContinuationImpl class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dlna.multichannel

import kotlin.coroutines.jvm.internal.ContinuationImpl
import device.model.DeviceItem
import app.device.registry.DeviceSessionHandler

// Holds the suspended state of DlnaSecondaryMultichannelCoordinator.ensureSecondarySession between resumptions.
internal class DlnaEnsureSessionContinuation(
    @JvmField val coordinator: DlnaSecondaryMultichannelCoordinator,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var cancelled: Boolean = false
    var labelBits: Int = 0
    var channels: List<*>? = null
    var sessionHolder: DeviceSessionHandler? = null
    var channel: DeviceItem? = null
    var stage: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Unlike the Cast variant, the sign bit goes into labelBits here, while stage is left
        // unchanged.
        labelBits = labelBits or Integer.MIN_VALUE
        return coordinator.ensureSecondarySession(null, false, this)
    }
}
