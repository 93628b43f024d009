/*
 * Logs a message under the AdManager tag once the Bigo ad SDK finishes initializing.
 */
package ads.init;

import app.ui4.Logger2;
import sg.bigo.ads.BigoAdSdk;

public final class BigoInitListener implements BigoAdSdk.InitListener {
    @Override
    public final void onInitialized() {
        Logger2.INSTANCE.log("AdManager", "Bigo init finish");
    }
}
