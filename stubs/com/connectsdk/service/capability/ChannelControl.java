// Stand-in for the Connect SDK's ChannelControl capability: opens a channel by id or number.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface ChannelControl extends CapabilityMethods {
    void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener);
}
