// Stand-in for the Connect SDK's ChannelControl capability: opens a channel and fetches the channel list.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface ChannelControl extends CapabilityMethods {
    void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener);

    /** The listener that gets the channel list that requestChannel() fetches. */
    void setChannelListener(ResponseListener<Object> listener);

    void requestChannel();

    default ChannelControl getChannelControl() { return this; }

    default CapabilityPriorityLevel getChannelControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }

    /** The channel list last fetched, or null. */
    List<ChannelInfo> getChannel();
}
