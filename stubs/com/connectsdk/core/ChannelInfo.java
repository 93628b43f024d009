// Stand-in for the Connect SDK's ChannelInfo: one TV channel.
package com.connectsdk.core;

import org.json.JSONObject;

public class ChannelInfo {
    private String id;
    private String name;
    private String number;
    private JSONObject rawData;

    public ChannelInfo() {}

    /** A channel of the device with this id, name and number. */
    public ChannelInfo(String deviceId, String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public JSONObject getRawData() { return rawData; }
    public void setRawData(JSONObject rawData) { this.rawData = rawData; }
}
