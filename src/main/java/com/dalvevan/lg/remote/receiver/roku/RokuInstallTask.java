/*
 * Runnable that wraps a no-argument function and invokes it once per run(). Kind selects a switch
 * branch, but both branches make the same invoke call.
 */
package com.dalvevan.lg.remote.receiver.roku;

import kotlin.jvm.functions.Function0;

public final class RokuInstallTask implements Runnable {
    public final int kind;
    public final Function0 installer;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.installer.invoke();
                return;
            default:
                this.installer.invoke();
                return;
        }
    }

    public RokuInstallTask(Function0 installer, int kind) {
        this.kind = kind;
        this.installer = installer;
    }
}
