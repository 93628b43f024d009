/*
 * Runs one teardown step chosen by index. The steps reset Fire TV command state, remove the
 * auto-install Compose view, stop WLAN discovery, or run the Roku cast command loop; any other
 * index calls Y5.L.
 */
package com.dalvevan.lg.remote.receiver.roku;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.ComposeView;

import discovery.IotDiscoveryManager;
import app.dialog.AutoInstallHelper;
import app.firetv.FireTvController;

import com.inmobi.media.Y5;

import logging.Logger2;

public final class RokuCleanupRunnable implements Runnable
{
    public final int index;
    
    public RokuCleanupRunnable(final int index) {
        this.index = index;
    }
    
    @Override
    public final void run() {
        switch (this.index) {
            default: {
                Y5.L();
                return;
            }
            case 3: {
                // The queue, the backspace count and both flags are reset together, so they all
                // return to empty, zero and false at once.
                FireTvController.commandQueue.clear();
                FireTvController.pendingBackspaces = 0;
                FireTvController.commandRunning = false;
                FireTvController.textSending = false;
                return;
            }
            case 2: {
                final ComposeView composeView = AutoInstallHelper.composeView;
                if (composeView != null) {
                    // OooO0Oo is called before the view is detached. Removal only happens when the
                    // parent is a ViewGroup, and the static reference is cleared in every case,
                    // including when it was already null.
                    composeView.OooO0Oo();
                    final ViewParent parent = composeView.getParent();
                    ViewGroup viewGroup = null;
                    if (parent instanceof ViewGroup) {
                        viewGroup = (ViewGroup)parent;
                    }
                    if (viewGroup != null) {
                        viewGroup.removeView(composeView);
                    }
                }
                AutoInstallHelper.composeView = null;
                return;
            }
            case 1: {
                IotDiscoveryManager.INSTANCE.getClass();
                if (IotDiscoveryManager.wlanScanning) {
                    // The flag is cleared before stopping, so a failure in stopWlanScanners is
                    // logged while scanning stays marked off. The listener is dropped either way.
                    IotDiscoveryManager.wlanScanning = false;
                    try {
                        IotDiscoveryManager.stopWlanScanners();
                    }
                    catch (Exception ex) {
                        Logger2.INSTANCE.getClass();
                        Logger2.logFailure("IotDiscovery", "Failed to stop wlan smart home scanners", ex);
                    }
                }
                IotDiscoveryManager.listener = null;
                return;
            }
            case 0: {
                RokuReceiverController.runCastCommandLoop();
                return;
            }
        }
    }
}
