/*
 * Decides whether a Fire TV has a recent enough receiver app by asking its remote install service
 * for the installed version of one fixed package and comparing that string with a minimum.
 * getInstallService finds the service and caches it on a DeviceState. queryInstalledVersion blocks
 * until the reply arrives or a timeout passes, and isInstalledVersionAtLeast turns the reply into
 * a yes or no. The entry points checkVersion and runAsync only queue tasks on the shared
 * single-thread executor, so queued work runs one task at a time in submission order.
 */
package app.remote2

import app.dispatch4.AsyncAction
import app.dispatch5.DispatchFunction
import app.media.seek.ActionInvoker
import app.ui4.Logger2
import com.amazon.whisperplay.install.RemoteInstallService
import com.connectsdk.service.OooOo00_2
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Queries the installed version of the Fire TV receiver app through the remote install
 * service and compares versions; all work runs on one background executor.
 */
object FireReceiverInstallHelper {
    private const val TAG = "FireReceiverInstallHelper"

    private const val PACKAGE_NAME = "com.dalvevan.amazon.fire.mirror.receiver"
    /**
     * Used here only by the init self-checks; callers of checkVersion pass their own minimum.
     */
    private const val MIN_VERSION = "1.2.8"
    /**
     * Upper bound on how long queryInstalledVersion blocks its thread while waiting for the reply.
     */
    private const val RPC_TIMEOUT_MS = 8000L

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Runs once when the object is first used; a failing check throws IllegalStateException, so
     * that first use fails.
     */
    init {
        // Self-check of the version comparison
        check(isInstalledVersionAtLeast(MIN_VERSION, MIN_VERSION))
        check(!isInstalledVersionAtLeast("install_check_failed", MIN_VERSION))
        check(!isInstalledVersionAtLeast("PACKAGE_NOT_INSTALLED", MIN_VERSION))
    }

    @JvmStatic
    fun checkVersion(
        deviceState: DeviceState?,
        minVersion: String,
        invoker: ActionInvoker?,
        device: DispatchFunction?
    ) {
        // Returns at once; the queued task runs later on the executor, after any tasks queued
        // before it.
        executor.execute(OooOo00_2(deviceState, device, 1, minVersion, invoker))
    }

    @JvmStatic
    fun isInstalledVersionAtLeast(result: String, minVersion: String): Boolean {
        val notNullValue = result.trim()
        if (notNullValue.length == 0) {
            return false
        }
        // Locale.ROOT keeps the case mapping independent of the device language, so the markers
        // below match anywhere in the text, ignoring case, on every device.
        val upperCase = notNullValue.uppercase(Locale.ROOT)
        if (!upperCase.contains("NOT_INSTALLED") && !upperCase.contains("NOT FOUND") && !upperCase.contains("INSTALL_CHECK_FAILED") && !upperCase.contains("INSTALL_SERVICE_UNAVAILABLE")) {
            // matches needs the whole trimmed string to fit the pattern, so a reply such as
            // 1.2.8-beta falls through to false.
            if (Pattern.compile("\\d+\\.\\d+\\.\\d+").matcher(notNullValue).matches()) {
                if (Pattern.compile("\\d+\\.\\d+\\.\\d+").matcher(notNullValue).matches()) {
                    if (Pattern.compile("\\d+\\.\\d+\\.\\d+").matcher(minVersion).matches()) {
                        // Parts compare as numbers from left to right, and the first difference
                        // decides. For example, 1.10.0 against 1.2.8 gives 1=1, then 10>2, so the
                        // result is true, even though 1.10.0 sorts before 1.2.8 as text.
                        val installedParts = notNullValue.split(".").map { it.toInt() }
                        val minParts = minVersion.split(".").map { it.toInt() }
                        val maxOf = Math.max(installedParts.size, minParts.size)
                        for (i in 0 until maxOf) {
                            val intValue = if (i < installedParts.size) installedParts[i] else 0
                            val intValue2 = if (i < minParts.size) minParts[i] else 0
                            if (intValue < intValue2) {
                                return false
                            }
                            if (intValue > intValue2) {
                                return true
                            }
                        }
                        // All parts are equal here, so an installed version that matches the
                        // minimum counts as enough.
                        return true
                    }
                }
            }
            return false
        }
        return false
    }

    @JvmStatic
    fun queryInstalledVersion(service: RemoteInstallService): String {
        // The latch is released once: either by InstallCheckListener after it stores the reply, or
        // by the catch below when the call cannot start.
        val replyLatch = CountDownLatch(1)
        val resultRef = Ref.ObjectRef<Any?>()
        // Starts as the failure marker, so any path that stores no reply still returns a value
        // that isInstalledVersionAtLeast reads as false.
        resultRef.element = "install_check_failed"

        try {
            service.getInstalledPackageVersion(PACKAGE_NAME)
                .getAsync(InstallCheckListener(resultRef, replyLatch))
        } catch (e: Exception) {
            Logger2.logError(TAG, "getInstalledPackageVersion failed: ${e.message}", null)
            // Counting down here lets the await return at once instead of waiting out the full
            // timeout.
            replyLatch.countDown()
        }
        // await returns false when the timeout passes before any countdown, and the result is then
        // forced back to the failure marker.
        if (!replyLatch.await(RPC_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
            Logger2.logError(TAG, "queryInstalledVersion timeout package=$PACKAGE_NAME", null)
            resultRef.element = "install_check_failed"
        }
        return resultRef.element as String
    }

    @JvmStatic
    fun runAsync(deviceState: DeviceState, device: AsyncAction) {
        executor.execute(com.adjust.sdk.OooO0o_2(4, deviceState, device))
    }

    /**
     * Looks up the install service of the device, trying up to three times one second apart.
     */
    @JvmStatic
    fun getInstallService(deviceState: DeviceState): RemoteInstallService? {
        var attempt = 0
        while (attempt < 3) {
            if (deviceState.installService == null) {
                // Lookups hold InstallServiceLocator.lock, so they never run at the same time as
                // other code synchronized on that lock.
                synchronized(InstallServiceLocator.lock) {
                    val entry = deviceState.device
                    val service = InstallServiceLocator.findInstallService(entry.uniqueIdentifier, entry.label)
                    if (service != null) {
                        // Only a found service is stored, so a miss leaves the field null and the
                        // next attempt looks it up again.
                        deviceState.installService = service
                    }
                }
            }
            // Once the field is set, every later call returns the cached service without a new
            // lookup.
            val service = deviceState.installService
            if (service != null) {
                return service
            }
            // Sleeps only between attempts, so three misses cost two one-second pauses before null
            // is returned.
            if (++attempt < 3) {
                Thread.sleep(1000L)
            }
        }
        return null
    }
}
