// Stand-in for the Connect SDK's TextInputControl capability: types text into the TV's focused field.
package com.connectsdk.service.capability;

public interface TextInputControl extends CapabilityMethods {
    void sendText(String input);
    void sendEnter();
    void sendDelete();
}
