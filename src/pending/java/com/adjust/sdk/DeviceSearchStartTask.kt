/*
 * Runs one of several tasks chosen by kind, casting target to the type that task expects, so a
 * kind paired with the wrong target throws ClassCastException. Kind 1 builds the searched-devices
 * database, copies every stored row into the in-memory cache and registers the discovery listener
 * once. Kind 2 runs a keyed action only while it is still pending, and kind 0 and every other
 * value each hand target to a single call.
 */
package com.adjust.sdk

import actions.DeferredAction

import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager

import discovery.DeviceDiscovery

import logging.Logger2

import scheduling.ActionKey
import scheduling.PendingActions

/** Runs one of several small tasks, selected by [kind]. */
class DeviceSearchStartTask(
    val kind: Int,
    val target: Any?
) :
    Runnable
{
    override fun run()
    {
        when (this.kind) {
            0 -> ActivityHandler.OooOO0(this.target as ActivityHandler)
            1 -> {
                val builder = dramerex.OooO0oo_2.OooO0oo(
                    this.target as LGApplication,
                    PrivateDeviceSearchManager.UploadSearchedDeviceDatabase::class.java,
                    "upload_devices.db"
                )
                builder.OooOO0o = false
                builder.OooOOO0 = true
                PrivateDeviceSearchManager.database =
                    builder.build() as PrivateDeviceSearchManager.UploadSearchedDeviceDatabase
                // The field written just above is read back here, so build() must finish before
                // the DAO is fetched.
                val database = PrivateDeviceSearchManager.database as PrivateDeviceSearchManager.UploadSearchedDeviceDatabase
                val dao = database.deviceDao.value as PrivateDeviceSearchManager.SearchedDeviceDao
                for (device in dao.getAll()) {
                    Logger2.debug(
                        "PrivateDeviceSearchManager",
                        "-- cache: ${device.name}, ${device.host}, ${device.type}"
                    )
                    // Rows are keyed by id, so a later row with the same id replaces the earlier
                    // one in the cache.
                    PrivateDeviceSearchManager.cachedDevices[device.id] = device
                }
                val listener = PrivateDeviceSearchManager.discoveryListener
                val listeners = DeviceDiscovery.listeners
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
            }
            2 -> {
                val key = this.target as ActionKey
                // Nothing runs if the key is no longer pending or maps to no action.
                if (PendingActions.isPending(key)) {
                    val action = PendingActions.actions[key]
                    if (action != null) {
                        action.invoke()
                    }
                }
            }
            else -> (this.target as DeferredAction).invoke()
        }
    }
}
