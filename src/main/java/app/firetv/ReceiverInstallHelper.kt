/*
 * Checks whether a receiver package is installed on a remote device at or above a required
 * version, and asks the device to install it. queueVersionCheck and checkDevice queue their work
 * on one background executor, and each first calls resolveService for the device's install
 * service. queryInstalledVersion and checkDevice turn the service's async futures into blocking
 * results using a CountDownLatch with an 8 second timeout. isVersionAtLeast compares three-part
 * dotted versions, and the init block checks it before the object can be used.
 */
package app.firetv

import app.remote2.DeviceState
import app.remote2.FireTvController
import app.remote2.RemoteDeviceEntry as DeviceInfo
import app.ui4.Logger2
import com.amazon.whisperplay.install.RemoteInstallService
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

public object ReceiverInstallHelper {
  /**
   * A single thread, so queued checks and install requests run one at a time in submission order;
   * a task sleeping in resolveService or waiting up to 8 s on a latch delays every task behind it.
   */
  @JvmField
  public val executor: ExecutorService

  @JvmStatic
  public fun queueVersionCheck(device: DeviceState, minVersion: String, callback: () -> Unit, retryCallback: (Boolean, String) -> Unit) {
    // VersionCheckTask (kind 1) is missing; its body is the merged TaskDispatcher's case 1 (the
    // service lookup, the version query and the comparison), with the install tips asked for when
    // the receiver is missing or older than minVersion.
    executor.execute {
      val installService = resolveService(device)
      // With no service, callback is skipped and retryCallback gets false plus the marker text as
      // its version.
      if (installService == null) {
        retryCallback(false, "install_service_unavailable")
        return@execute
      }
      val installedVersion = queryInstalledVersion(installService)
      val installed = isVersionAtLeast(installedVersion, minVersion)
      // callback runs when the text is anything other than the failure marker and fails the
      // comparison, e.g. "1.2.7" against "1.2.8"; it runs before retryCallback, which gets the raw
      // text.
      if (!installed && installedVersion != "install_check_failed") callback()
      retryCallback(installed, installedVersion)
    }
  }

  /**
   * Returns false for blank text, for text containing any of the four marker words in any case,
   * and when either side is not exactly digits.digits.digits; otherwise it compares parts
   * numerically from the left, so "1.10.0" against "1.9.9" is true at the second part.
   */
  @JvmStatic
  public fun isVersionAtLeast(result: String, minVersion: String): Boolean {
    val normalized: String = result.trim()
    if (normalized.isEmpty()) {
      return false
    } else {
      val upper: String = normalized.uppercase(Locale.ROOT)
      if (!upper.contains("NOT_INSTALLED") && !upper.contains("NOT FOUND") && !upper.contains("INSTALL_CHECK_FAILED") && !upper.contains("INSTALL_SERVICE_UNAVAILABLE")) {
        if (!Regex("\\d+\\.\\d+\\.\\d+").matches(normalized)) {
          return false;
        } else if (!Regex("\\d+\\.\\d+\\.\\d+").matches(normalized)) {
          return false;
        } else if (!Regex("\\d+\\.\\d+\\.\\d+").matches(minVersion)) {
          return false;
        } else {
          // Each part goes through toInt, so a part too large for Int throws
          // NumberFormatException.
          val currentParts: List<Int> = normalized.split(".").map { it.toInt() }
          val requiredParts: List<Int> = minVersion.split(".").map { it.toInt() }
          val size: Int = maxOf(currentParts.size, requiredParts.size)

          for (index: Int in 0..<size) {
            val currentPart: Int
            if (index < currentParts.size) {
              currentPart = currentParts.get(index) as Int
            } else {
              currentPart = 0
            }

            val requiredPart: Int
            if (index < requiredParts.size) {
              requiredPart = requiredParts.get(index) as Int
            } else {
              requiredPart = 0
            }

            if (currentPart < requiredPart) {
              return false
            }
            if (currentPart > requiredPart) {
              return true
            }
          }

          // Every part is equal, so a version counts as at least itself.
          return true
        }
      } else {
        return false
      }
    }
  }

  /**
   * Blocks the caller until the async version query answers or 8 s pass; result starts as
   * "install_check_failed", so any path that never writes it returns that marker.
   */
  @JvmStatic
  public fun queryInstalledVersion(service: RemoteInstallService): String {
    val latch: CountDownLatch = CountDownLatch(1)
    val result: Ref.ObjectRef<String> = Ref.ObjectRef()
    result.element = "install_check_failed"

    try {
      service.getInstalledPackageVersion("com.dalvevan.amazon.fire.mirror.receiver")
        .getAsync { future ->
          // Un-merged from ReceiverCallbacks, case futureIsNow: the version, or the failure marker.
          result.element = try {
            future.get() as String
          } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            Logger2.logWarning("FireReceiverInstallHelper", "install rpc interrupted")
            "install_check_failed"
          } catch (e: Exception) {
            Logger2.logWarning("FireReceiverInstallHelper", "install rpc failed: " + e.message)
            "install_check_failed"
          }
          // Counted down after result is written, so the waiting thread reads the callback's
          // value.
          latch.countDown()
        }
    } catch (e: Exception) {
      Logger2.logWarning("FireReceiverInstallHelper", "getInstalledPackageVersion failed: " + e.message)
      // Releases the latch at once, so a failed request does not wait out the full timeout.
      latch.countDown()
    }

    if (!latch.await(8000L, TimeUnit.MILLISECONDS)) {
      Logger2.logWarning("FireReceiverInstallHelper", "queryInstalledVersion timeout package=com.dalvevan.amazon.fire.mirror.receiver")
      result.element = "install_check_failed"
    }

    return result.element
  }

  @JvmStatic
  public fun checkDevice(device: DeviceState, task: (Boolean) -> Unit) {
    // Un-merged from com.adjust.sdk.OooOOO0_2, case 6: the install request by ASIN; the callback
    // gets false with no service or no future, else whether the request completed within 8 s.
    executor.execute {
      val installService: RemoteInstallService? = resolveService(device)
      if (installService == null) {
        task(false)
      } else {
        val installByASIN = installService.installByASIN("B0CP9H5Z4S")
        if (installByASIN == null) {
          task(false)
        } else {
          val countDownLatch = CountDownLatch(1)
          val installed = Ref.BooleanRef()
          // Un-merged from webmirror.FutureCallbackAdapter: the flag is set before the count-down.
          installByASIN.getAsync { installed.element = true; countDownLatch.countDown() }
          // A future that has not completed within 8 s reports false, even if it completes later.
          if (!countDownLatch.await(8000L, TimeUnit.MILLISECONDS)) {
            Logger2.error("FireReceiverInstallHelper", "requestInstall timeout", null)
            installed.element = false
          }
          task(installed.element)
        }
      }
    }
  }

  /**
   * Reuses device.installService when it is set; otherwise it looks the service up by unique
   * identifier and label (empty when null) under FireTvController.lock and caches it on the
   * device. With nothing found, it returns null after about two seconds.
   */
  @JvmStatic
  public fun resolveService(device: DeviceState): RemoteInstallService? {
    var attempt: Int = 0

    // Up to three attempts, one second apart
    while (attempt < 3) {
      if (device.installService == null) {
        synchronized(FireTvController.lock) {
          val info: DeviceInfo = device.device
          val found: RemoteInstallService? = FireTvController.findInstallService(info.uniqueIdentifier, info.label.orEmpty())
          if (found != null) {
            device.installService = found
          }
        }
      }

      val service: RemoteInstallService? = device.installService
      if (service != null) {
        return service
      }

      ++attempt
      if (attempt < 3) {
        Thread.sleep(1000L)
      }
    }
    return null
  }

  /**
   * The executor is set first; if any of the three comparison checks fails, it throws during
   * object initialization, so the first use of ReceiverInstallHelper fails with
   * ExceptionInInitializerError.
   */
  init {
    executor = Executors.newSingleThreadExecutor()
    // Self-check of the version comparison
    if (!isVersionAtLeast("1.2.8", "1.2.8")) {
      throw IllegalStateException("Check failed.".toString())
    }
    if (isVersionAtLeast("install_check_failed", "1.2.8")) {
      throw IllegalStateException("Check failed.".toString())
    }
    if (isVersionAtLeast("PACKAGE_NOT_INSTALLED", "1.2.8")) {
      throw IllegalStateException("Check failed.".toString())
    }
  }
}
