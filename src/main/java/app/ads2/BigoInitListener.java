/*
 * Handles the Bigo SDK init callback by writing a debug message under the AdManager tag.
 */
package app.ads2;

import app.ui4.Logger2;

import sg.bigo.ads.BigoAdSdk;

public final class BigoInitListener implements BigoAdSdk.InitListener {
    @Override
    public void onInitialized() {
        Logger2.INSTANCE.logDebug("AdManager", "Bigo init finish");
    }
}
