/*
 * Turns a device's channel list into a CHANNEL_LIST custom event: fetchChannelList picks the list,
 * fresh or held, and postChannelList wraps it with a failed flag and hands it to the shared event
 * listener.
 */
package app.control

import app.device.DeviceEvent
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

object ChannelListCommands {

    /**
     * With [forceRefresh] the list is requested from the device and posted once it answers;
     * otherwise the list the capability currently holds is posted right away.
     */
    fun fetchChannelList(device: BrandDevice, forceRefresh: Boolean) {
        val cd = device.device
        if (forceRefresh) {
            val channelControl = cd.getCapability(ChannelControl::class.java)
            // With no channel capability on the refresh path, an empty list marked failed is
            // posted.
            if (channelControl == null) {
                postChannelList(emptyList<Any>(), true)
                return
            }
            // The listener is set before requestChannel so that the reply is delivered to it.
            channelControl.setChannelListener(object : ResponseListener<Any> {
                override fun onError(error: ServiceCommandError) {
                    postChannelList(emptyList<Any>(), true)
                }

                override fun onSuccess(response: Any?) {
                    // A null response posts an empty list that is not marked failed.
                    postChannelList(
                        response as List<*>? ?: emptyList<Any>(),
                        false
                    )
                }
            })
            channelControl.requestChannel()
        } else {
            val channelControl = cd.getCapability(ChannelControl::class.java)
            // A missing capability here gives null, which is posted as an empty list not marked
            // failed.
            val channelList = channelControl?.channel
            postChannelList(channelList, false)
        }
    }

    fun postChannelList(channels: List<*>?, failed: Boolean) {
        val mapped = (channels ?: emptyList<Any>()).toList()
        val event = DeviceEvent(
            DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
            DeviceEvent.EventKey.CHANNEL_LIST,
            DeviceEvent.ListPayload(mapped, failed)
        )
        ConnectSdkControlImpl.eventListener?.handleEvent(event)
    }
}
