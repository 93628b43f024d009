package app.dispatch3;

import android.content.ComponentName;

import customtabs.TabsService;

/**
 * Concrete CustomTabsClient adding nothing, so the connection can instantiate a client directly.
 */
public final class CustomTabsSessionImpl extends CustomTabsClient {
    public CustomTabsSessionImpl(TabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
