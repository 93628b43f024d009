package app.channel.apps

import app.device.DeviceCommand
import base.ChannelInfo
import base.DeviceSignals
import selection.SelectedDevice
import support.DeviceChecks

// The channel-list half of the minifier-merged DeviceEventTask (its type 0): publishes the channel
// list carried by the payload. It waits for the channel repository, which the first commit lacks.
class ChannelListTask(val payload: DeviceCommand) : Runnable {
    override fun run() {
        val data = payload.arg0
        // Only a ChannelList carries its own forceUpdate flag; a bare list never forces,
        // and any other payload becomes an empty, unforced list.
        val result: Pair<List<Any?>, Boolean> = when (data) {
            is DeviceSignals.ChannelList -> Pair(data.channels.toMutableList(), data.forceUpdate)
            is List<*> -> Pair(data.toMutableList(), false)
            else -> Pair(emptyList<Any?>(), false)
        }
        var channels = result.first
        val forceUpdate = result.second
        // An empty, unforced payload with no refresh pending is dropped, leaving
        // channelList, the timeout and the pending flag as they were.
        if (ChannelRepository.refreshPending.value || forceUpdate || channels.isNotEmpty()) {
            // Once the flag is cleared, later empty payloads are ignored unless forced or
            // non-empty.
            ChannelRepository.cancelTimeout()
            ChannelRepository.refreshPending.value = false
            val device = SelectedDevice.current()
            // With no selected device the payload is discarded, an empty list is emitted
            // with forceUpdate true, and channelList.value is left unchanged.
            if (device == null) {
                ChannelRepository.emit(
                    ChannelRepository.ChannelState(emptyList(), ChannelRepository.Source.Device, true)
                )
            } else {
                // The cache is read only when the device sent nothing and DeviceChecks
                // allows it for that device.
                if (channels.isEmpty() && DeviceChecks.canLoadCachedChannels(device)) {
                    channels = ChannelCache.load(ChannelRepository.appContext, device.id)
                }
                // Each element must be a ChannelInfo or the cast throws; its position in
                // the list is passed to the mapper as the index.
                val items = channels.mapIndexed { index, item ->
                    ChannelItemMapper.map(item as ChannelInfo, index)
                }
                // channelList is set before the state is emitted, so a collector reading
                // channelList sees the same items.
                ChannelRepository.channelList.value = items
                ChannelRepository.emit(
                    ChannelRepository.ChannelState(items, ChannelRepository.Source.Device, forceUpdate)
                )
            }
        }
    }
}
