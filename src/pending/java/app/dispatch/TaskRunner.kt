/*
 * Bundles several deferred jobs into one Runnable: the kind code picks the job, and arg is cast to
 * the type that job needs. Kind 0 hands off to AdContext, and kind 1 completes a process-level
 * pause and stop from the lifecycle owner's counters. Every other kind builds the device cache
 * database, loads its rows into the in-memory device map and registers the device listener with
 * the UDP receiver queue.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import app.net.UdpReceiverQueue
import app.ui4.Logger2
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager

class TaskRunner : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val arg: Any

    constructor(kind: Int, arg: Any) {
        this.kind = kind
        this.arg = arg
    }

    override fun run() {
        when (this.kind) {
            0 -> AdContext.runScheduledTask(this.arg as AdContext)
            1 -> {
                val rVar = this.arg as ProcessLifecycleOwner
                // Pause is dispatched only when the resumed counter is zero; stop also requires
                // pauseSent, so stop is never sent before pause.
                if (rVar.resumedCounter == 0) {
                    rVar.pauseSent = true
                    rVar.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (rVar.startedCounter == 0 && rVar.pauseSent) {
                    rVar.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    rVar.stopSent = true
                }
            }

            else -> {
                // Builds a new database and replaces the shared one on every run; a schema
                // mismatch drops and recreates the data instead of failing.
                PrivateDeviceSearchManager.database = Room.databaseBuilder(
                    this.arg as LGApplication,
                    PrivateDeviceSearchManager.UploadSearchedDeviceDatabase::class.java,
                    "upload_devices.db"
                ).fallbackToDestructiveMigration().build() as PrivateDeviceSearchManager.UploadSearchedDeviceDatabase

                val list =
                    (PrivateDeviceSearchManager.database.daoLazy.value as PrivateDeviceSearchManager.UploadDeviceDao).getAll() as ArrayList<*>

                val iterator: MutableIterator<*> = list.iterator()

                while (iterator.hasNext()) {
                    val data: PrivateDeviceSearchManager.DeviceData =
                        iterator.next() as PrivateDeviceSearchManager.DeviceData

                    Logger2.instance.logDebug(
                        "PrivateDeviceSearchManager",
                        "-- cache: " + data.manufacturer + ", " + data.friendlyName + ", " + data.modelName + ""
                    )

                    // Keyed by uuid, so when two rows share a uuid the later one replaces the
                    // earlier.
                    PrivateDeviceSearchManager.devices.put(data.uuid, data)
                }

                val udpReceiverQueue = UdpReceiverQueue.instance

                // The contains check keeps the listener from being added twice if this job runs
                // again.
                if (!UdpReceiverQueue.listeners.contains(PrivateDeviceSearchManager.deviceListener)) UdpReceiverQueue.listeners.add(
                    PrivateDeviceSearchManager.deviceListener
                )
            }
        }
    }
}
