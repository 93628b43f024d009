// Stand-in for the Connect SDK's LaunchSession: what a launch returns, used to close the app again.
package com.connectsdk.service.sessions;

import org.json.JSONObject;

public class LaunchSession {
    public enum LaunchSessionType { Unknown, App, ExternalInputPicker, Media, WebApp }

    private String appId;
    private String appName;
    private String sessionId;
    private LaunchSessionType sessionType = LaunchSessionType.Unknown;
    private Object service;
    private JSONObject rawData;

    public static LaunchSession launchSessionForAppId(String appId) {
        LaunchSession session = new LaunchSession();
        session.appId = appId;
        return session;
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public LaunchSessionType getSessionType() { return sessionType; }
    public void setSessionType(LaunchSessionType sessionType) { this.sessionType = sessionType; }
    public Object getService() { return service; }
    public void setService(Object service) { this.service = service; }
    public JSONObject getRawData() { return rawData; }
    public void setRawData(JSONObject rawData) { this.rawData = rawData; }
}
