// Stand-in for the Connect SDK's Launcher capability: lists, launches and closes apps.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

public interface Launcher extends CapabilityMethods {
    interface AppListListener extends ResponseListener<List<AppInfo>> {
    }

    interface AppLaunchListener extends ResponseListener<LaunchSession> {
    }

    void launchApp(String appId, AppLaunchListener listener);
    void launchAppWithInfo(AppInfo appInfo, Object params, AppLaunchListener listener);
    void launchBrowser(String url, AppLaunchListener listener);
    void launchAppStore(String appId, AppLaunchListener listener);
    void closeApp(LaunchSession launchSession, ResponseListener<Object> listener);
    void getAppList(AppListListener listener);
}
