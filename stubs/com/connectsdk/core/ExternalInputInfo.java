// Stand-in for the Connect SDK's ExternalInputInfo: one input source of a TV.
package com.connectsdk.core;

import org.json.JSONObject;

public class ExternalInputInfo {
    private String id;
    private String name;
    private boolean connected;
    private String iconURL;
    private JSONObject rawData;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isConnected() { return connected; }
    public void setConnected(boolean connected) { this.connected = connected; }
    public String getIconURL() { return iconURL; }
    public void setIconURL(String iconURL) { this.iconURL = iconURL; }
    public JSONObject getRawData() { return rawData; }
    public void setRawData(JSONObject rawData) { this.rawData = rawData; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExternalInputInfo && id != null && id.equals(((ExternalInputInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
