// Stand-in for the Connect SDK's AppInfo: an app installed on a TV.
package com.connectsdk.core;

import org.json.JSONObject;

public class AppInfo {
    private String id;
    private String name;
    private JSONObject rawData;

    public AppInfo() {
    }

    public AppInfo(String id) {
        this.id = id;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public JSONObject getRawData() { return rawData; }
    public void setRawData(JSONObject rawData) { this.rawData = rawData; }
}
