/*
 * Holds a remote device's identity: a required unique identifier, an optional label and secondary
 * id, and an optional media player and receiver callback, all read-only.
 */
package app.firetv

import callback.ReceiverCallback
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer

public class DeviceInfo public constructor(
   public final val uniqueIdentifier: String,
  public final val label: String?,
  public final val secondaryId: String?,
  public final val player: RemoteMediaPlayer?,
  public final val listener: ReceiverCallback?
) {
}
