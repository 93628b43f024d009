// Stand-in for the Connect SDK's TextInputControl capability: types text into the TV's focused field.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface TextInputControl extends CapabilityMethods {
    /** Told when the TV's keyboard opens or closes. */
    interface TextInputStatusListener extends ResponseListener<Object> {
    }

    default TextInputControl getTextInputControl() { return this; }

    default CapabilityPriorityLevel getTextInputControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }

    default ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) { return null; }

    void sendText(String input);
    void sendEnter();
    void sendDelete();
}
