// Stand-in for the Connect SDK's KeyValueControl capability: sends a named remote key (UP, ENTER, HOME, PLAY…).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyValueControl extends CapabilityMethods {
    void sendKeyValue(String keyName, ResponseListener<Object> listener);

    default KeyValueControl getKeyValueControl() { return this; }

    default CapabilityPriorityLevel getKeyValueControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }

    /** Opens the TV's own manual, where the TV has one. */
    default void openEManual() { }
}
