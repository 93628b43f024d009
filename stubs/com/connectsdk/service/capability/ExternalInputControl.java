// Stand-in for the Connect SDK's ExternalInputControl capability: lists and switches the TV's inputs.
package com.connectsdk.service.capability;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface ExternalInputControl extends CapabilityMethods {
    interface ExternalInputListListener extends ResponseListener<List<ExternalInputInfo>> {
    }

    void launchInputPicker(Launcher.AppLaunchListener listener);
    void getExternalInputList(ExternalInputListListener listener);
    void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener);
    List<ExternalInputInfo> getAllExternalInputList();

    default ExternalInputControl getExternalInput() { return this; }

    default CapabilityPriorityLevel getExternalInputControlPriorityLevel() { return CapabilityPriorityLevel.NORMAL; }

    /** Closes the input picker that launchInputPicker opened. */
    default void closeInputPicker(com.connectsdk.service.sessions.LaunchSession launchSession, ResponseListener<Object> listener) { }
}
