/*
 * Reports a native load error by posting to MainHandler an o0OOo000_2 built around a ContentFrame
 * that holds the pending request and the error.
 */
package app.ads3

import dramerex.o0OOo000_2
import ads.init.NativeAdManager
import ads.init.TaskCleanupContinuation
import app.core2.ContentFrame
import app.viewport.MainHandler
import ads.core.OooOOOo_2
import callbacks.OooO0oo_2

class NativeAdErrorReporter(
    val nativeAd: NativeAdManager.PendingRequest,
    val adUnit: AdUnit,
    val nativeAdRequest: TaskCleanupContinuation
) : OooO0oo_2 {
    fun reportError(error: OooOOOo_2) {
        MainHandler.post(o0OOo000_2(6, ContentFrame(7, nativeAd, error)))
    }
}
