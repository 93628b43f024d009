/*
 * For each emitted Unit, shows the device dialog for the connected device with the APPLE_MIRROR
 * feature. It ignores emissions while no device is connected.
 */
package com.dalvevan.lg.remote.presentation.mirror

import app.remote.ui.ActionDispatcher
import actions.DialogActions
import compat.CompatDialogs
import app.cast.devices.ConnectedDeviceHolder
import features.CastFeature
import kotlinx.coroutines.flow.FlowCollector

class MirrorStateCollector(private val fragment: MirrorFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return

        // The dialog goes through the fragment's parent fragment manager, and both action handlers
        // are bound to this fragment.
        CompatDialogs.showDeviceDialog(
            fragment.parentFragmentManager,
            connectedDevice,
            ActionDispatcher(12, fragment),
            DialogActions(13, fragment),
            CastFeature.APPLE_MIRROR
        )
    }
}
