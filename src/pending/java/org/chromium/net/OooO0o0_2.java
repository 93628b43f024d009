/*
 * Executor that hands each submitted task to Proxy.OooO00o instead of running it itself.
 */
package org.chromium.net;

import java.util.concurrent.Executor;

public final class OooO0o0_2 implements Executor {

    @Override
    public final void execute(Runnable command) {
        Proxy.OooO00o(command);
    }
}
