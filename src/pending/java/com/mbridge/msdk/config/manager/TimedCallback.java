/*
 * Wraps another callback of the same interface together with a fixed timestamp. When a map
 * arrives, it hands the delegate, the timestamp and the map together to b.OooO00o.
 */
package com.mbridge.msdk.config.manager;

import java.util.Map;

public final class TimedCallback implements com.mbridge.msdk.config.manager.callback.a {
    /**
     * Set once at construction, so every call to a passes the same value no matter when the map
     * arrives.
     */
    public final long timestamp;

    public final com.mbridge.msdk.config.manager.callback.a delegate;

    public TimedCallback(long timestamp, com.mbridge.msdk.config.manager.callback.a callback) {
        this.delegate = callback;
        this.timestamp = timestamp;
    }

    @Override
    public final void a(Map map) {
        b.OooO00o(this.delegate, this.timestamp, map);
    }
}
