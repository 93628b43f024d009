package app.firetv

import core2.PositionPollTask
import log.Logger2
import com.adjust.sdk.OooOOO0_2
import com.amazon.whisperplay.install.RemoteInstallService
import com.dalvevan.lg.remote.receiver.fire.ReceiverResultHandler
import com.dalvevan.lg.remote.receiver.fire.ReceiverSupplier
import dramerex.o00oo0oO_2
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import tasks.VersionCheckTask

/**
 * A single-thread executor, so version and device checks run one at a time in submission order.
 */
public object ReceiverInstallHelper {
  @JvmField
  public val executor: ExecutorService

  @JvmStatic
  public fun queueVersionCheck(device: DeviceState, minVersion: String, callback: ReceiverSupplier, retryCallback: ReceiverResultHandler) {
    executor.execute(VersionCheckTask(device, retryCallback, 1, minVersion, callback))
  }

  @JvmStatic
  public fun isVersionAtLeast(result: String, minVersion: String): Boolean {
    // Blank input, any failure marker (case-insensitive) or anything not exactly three dotted
    // numbers returns false.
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
          val currentParts: List<Int> = normalized.split(".").map { it.toInt() }
          val requiredParts: List<Int> = minVersion.split(".").map { it.toInt() }
          val size: Int = maxOf(currentParts.size, requiredParts.size)

          // The first differing part decides. Example: "1.10.0" against "1.2.8" returns true
          // because 10 > 2; equal versions also return true.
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

          return true
        }
      } else {
        return false
      }
    }
  }

  @JvmStatic
  public fun queryInstalledVersion(service: RemoteInstallService): String {
    // Blocks the calling thread for up to 8 seconds; the result starts as the failure marker, so a
    // throw or timeout returns "install_check_failed".
    val latch: CountDownLatch = CountDownLatch(1)
    val result: Ref.ObjectRef<String> = Ref.ObjectRef()
    result.element = "install_check_failed"

    try {
      service.getInstalledPackageVersion("com.dalvevan.amazon.fire.mirror.receiver")
        .getAsync(ReceiverCallbacks(0, result, latch))
    } catch (e: Exception) {
      o00oo0oO_2.OooOO0o("getInstalledPackageVersion failed: ", e.message, Logger2, "FireReceiverInstallHelper", null)
      // Counting down here lets await return at once instead of waiting out the timeout.
      latch.countDown()
    }

    if (!latch.await(8000L, TimeUnit.MILLISECONDS)) {
      Logger2.warn("FireReceiverInstallHelper", "queryInstalledVersion timeout package=com.dalvevan.amazon.fire.mirror.receiver", null)
      result.element = "install_check_failed"
    }

    return result.element
  }

  @JvmStatic
  public fun checkDevice(device: DeviceState, task: PositionPollTask) {
    executor.execute(OooOOO0_2(6, device, task))
  }

  @JvmStatic
  public fun resolveService(device: DeviceState): RemoteInstallService? {
    var attempt: Int = 0

    // Up to three attempts, one second apart
    while (attempt < 3) {
      if (device.service == null) {
        // Lookup runs under FireTvController.lock; a service already cached on the device skips
        // it.
        synchronized(FireTvController.lock) {
          val info: DeviceInfo = device.info
          val found: RemoteInstallService? = FireTvController.findInstallService(info.uniqueIdentifier, info.secondaryId)
          if (found != null) {
            device.service = found
          }
        }
      }

      val service: RemoteInstallService? = device.service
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
   * executor must be assigned before the checks; a failed check throws during object
   * initialization and leaves the object unusable.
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
