package app.remote2

import app.ui4.Logger2
import com.amazon.whisperplay.install.RemoteInstallService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

/**
 * Listener that receives the install RPC response.
 *
 * @property resultRef Reference for the version result.
 * @property latch Latch used to signal completion.
 */
class InstallCheckListener(
    val resultRef: Ref.ObjectRef<Any?>,
    val latch: CountDownLatch
) : RemoteInstallService.FutureListener<String> {
    override fun futureIsNow(future: Future<String>) {
        // Any failure, including a result that is not a String, becomes the install_check_failed
        // marker.
        val result = try {
            future.get() as String
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so code further up still sees it.
            Thread.currentThread().interrupt()
            Logger2.logError("FireReceiverInstallHelper", "install rpc interrupted", null)
            "install_check_failed"
        } catch (e: Exception) {
            Logger2.logError("FireReceiverInstallHelper", "install rpc failed: ${e.message}", null)
            "install_check_failed"
        }
        resultRef.element = result
        // Runs on every path, so any reply releases the waiting caller.
        latch.countDown()
    }
}
