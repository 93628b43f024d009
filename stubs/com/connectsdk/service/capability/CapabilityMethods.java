// Stand-in for the Connect SDK's CapabilityMethods capability: marker of capability interfaces and their priority.
package com.connectsdk.service.capability;

public interface CapabilityMethods {
    enum CapabilityPriorityLevel { NOT_SUPPORTED, VERY_LOW, LOW, NORMAL, HIGH, VERY_HIGH }
}
