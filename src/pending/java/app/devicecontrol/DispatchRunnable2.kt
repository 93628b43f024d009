/*
 * Performs one of three jobs on payload. Kind 0 applies a Command to DeviceControl, kind 1 syncs
 * the proxy retention flag through FirebaseMessaging, and any other kind initializes
 * BillingRecordDB with payload as a Context. The payload must have the type its kind expects, or a
 * ClassCastException is thrown.
 */
package app.devicecontrol

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.mediarouter.media.MediaRouter
import command.Command
import device.ConnectedDevice
import device.DeviceEvent
import device.DeviceStatus
import device.RouteMessage
import app.executor.DirectExecutor
import proxy.ContextHelper
import proxy.PreferenceHelper
import proxy.ProxyRetentionListener
import rpc.RpcRequest
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.cloudmessaging.zzv
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.NoWhenBranchMatchedException
import java.io.IOException
import remote.market.google.iap.BillingRecordDB
import tasks2.CompletableTask

// Runs one of several deferred jobs, selected by kind.
public class DispatchRunnable2 public constructor(public val kind: Int, public val payload: Any) : Runnable {
  public override fun run() {
    when (kind) {
      0 -> {
        val command: Command = payload as Command
        val type: Command.CommandType = command.type
        val mode: Any = command.mode
        val data: Any? = command.data
        // Dispatch is by enum ordinal, so reordering the CommandType or CommandMode constants
        // changes which branch runs.
        when (type.ordinal) {
          0 -> {
            val route: MediaRouter.RouteInfo = data as MediaRouter.RouteInfo
            val deviceId: String = route.id
            when ((mode as Command.CommandMode).ordinal) {
              // Modes 0 and 2 both go to handleDeviceUpdate with the route id, and mode 1 removes
              // that id.
              0, 2 -> {
                DeviceControl.handleDeviceUpdate(route, deviceId)
              }
              1 -> {
                DeviceControl.removeDevice(deviceId)
              }
              else -> throw NoWhenBranchMatchedException()
            }
          }
          1 -> {
            // Null data becomes the empty id.
            val id: String = (data ?: "") as String
            val newStatus: DeviceStatus = mode as DeviceStatus
            DeviceControl.updateDeviceStatus(id, newStatus)
          }
          2 -> {
            val id: String = (data ?: "") as String
            // When ids are duplicated, the last matching device gets the error event; when nothing
            // matches, no event is sent.
            val device: ConnectedDevice? = DeviceControl.devices.lastOrNull { it.id == id }
            if (device != null) {
              DeviceControl.notifyListeners(DeviceEvent(DeviceEvent.EventType.ERROR, mode as RouteMessage, device, null))
            }
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      1 -> {
        val fm: FirebaseMessaging = payload as FirebaseMessaging
        val context: Context = fm.OooO0OO
        ContextHelper.initialize(context)
        val retain: Boolean = fm.OooO0o()
        if (Build.VERSION.SDK_INT >= 29) {
          val preferences: SharedPreferences = PreferenceHelper.get(context)
          // Only push the proxy retention flag when it differs from the stored one
          if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retain) {
            val rpc: Rpc = fm.OooO0Oo.OooO0OO
            val task: CompletableTask<Void>
            // Below the 241100000 threshold, no request is sent and the task fails at once with
            // IOException "SERVICE_NOT_AVAILABLE", which the listener still receives.
            if (rpc.OooO0OO.OooO0O0() >= 241100000) {
              val bundle: Bundle = Bundle()
              bundle.putBoolean("proxy_retention", retain)
              val messenger: zzv = zzv.OooO00o(rpc.OooO0O0)
              // The post-increment under the messenger's lock gives each request a distinct id and
              // yields the value from before the increment.
              val requestId: Int = synchronized(messenger) { messenger.OooO0Oo++ }
              task = messenger.OooO0O0(RpcRequest(requestId, 4, bundle))
            } else {
              task = Tasks.OooO0OO(IOException("SERVICE_NOT_AVAILABLE"))
            }
            task.addListener(DirectExecutor(), ProxyRetentionListener(context, retain))
          }
        }
        // Runs on every SDK level, whether or not the retention branch ran.
        if (fm.OooO0o()) {
          fm.OooO0o0()
        }
      }
      else -> BillingRecordDB.initialize(payload as Context)
    }
  }
}
