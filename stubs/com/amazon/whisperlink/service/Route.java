// Stand-in for Amazon WhisperLink's Route (the SDK is not served): one way to reach a device.
package com.amazon.whisperlink.service;

public class Route {
    public String ipv4;
}
