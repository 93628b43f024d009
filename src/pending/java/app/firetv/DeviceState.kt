/*
 * Mutable per-device record around a DeviceInfo, with pending and checked flags, an install
 * service that starts null, and status and message strings that start empty.
 */
package app.firetv

import com.amazon.whisperplay.install.RemoteInstallService

public class DeviceState public constructor(public var info: DeviceInfo) {
  public final var pending: Boolean = false
  public final var checked: Boolean = false
  public final var service: RemoteInstallService? = null
  public final var status: String
  public final var message: String

  init {
    status = ""
    message = ""
  }
}
