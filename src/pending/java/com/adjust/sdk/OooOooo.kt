/*
 * Packs one of two deferred tasks into a Runnable, with the constructor choosing the mode. Three
 * untyped fields store the constructor arguments, and run() casts them back. The casts hold only
 * because each constructor fixes the mode that matches its argument types. Mode 0 forwards to
 * ActivityHandler.OoooOo0. The other mode calls the supplier unless the flag is set and passes its
 * result or failure to the callback.
 */
package com.adjust.sdk

import java.util.concurrent.atomic.AtomicBoolean

import callbacks.CallbackHolder
import requests.RequestSupplier

class OooOooo : Runnable {
    
    @JvmField
    val OooOoO0: Any
    @JvmField
    val OooOoO: Any
    @JvmField
    val OooOoOO: Any
    /**
     * 0 from the first constructor, 1 from the second. run() sends any non-zero value to the
     * supplier branch.
     */
    @JvmField
    val OooOo: Int
    
    constructor(activityHandler: ActivityHandler, trackerUrl: AdjustEvent, secondParam: OnPurchaseVerificationFinishedListener) {
        this.OooOo = 0
        this.OooOoO0 = activityHandler
        this.OooOoO = trackerUrl
        this.OooOoOO = secondParam
    }
    
    constructor(isExcluded: AtomicBoolean, method: CallbackHolder.ResultCallback, operation: RequestSupplier) {
        this.OooOo = 1
        this.OooOoO0 = isExcluded
        this.OooOoO = method
        this.OooOoOO = operation
    }
    
    override fun run() {
        when (OooOo) {
            0 -> ActivityHandler.OoooOo0(
                OooOoO0 as ActivityHandler,
                OooOoO as AdjustEvent,
                OooOoOO as OnPurchaseVerificationFinishedListener
            )
            else -> {
                val isExcluded = OooOoO0 as AtomicBoolean
                val method = OooOoO as CallbackHolder.ResultCallback
                val operation = OooOoOO as RequestSupplier
                
                // While the flag is true, the supplier is never invoked and the callback hears
                // nothing.
                if (!isExcluded.get()) {
                    // Any Throwable from the supplier or from onResult itself goes to onError, so
                    // onError can follow a delivered result.
                    try {
                        val result = operation()
                        method.onResult(result)
                    } catch (t: Throwable) {
                        method.onError(t)
                    }
                }
            }
        }
    }
}
