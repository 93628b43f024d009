// Stand-in for Amazon WhisperLink's Device (the SDK is not served): a found Fire TV's description,
// whose routes ("inet", …) carry the addresses by which it is reached.
package com.amazon.whisperlink.service;

import java.util.HashMap;
import java.util.Map;

public class Device {
    public Map<String, Route> routes = new HashMap<>();
}
