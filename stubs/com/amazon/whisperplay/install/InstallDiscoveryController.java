// Stand-in for Amazon WhisperPlay's InstallDiscoveryController (finds Fire TV app-install services;
// the SDK is not served): with no WhisperPlay service on this device, start() reports a discovery
// failure to the listener and stop() ends the discovery.
package com.amazon.whisperplay.install;

import android.content.Context;

public class InstallDiscoveryController {
    public interface IInstallDiscoveryListener {
        void installServiceDiscovered(RemoteInstallService service);

        void installServiceLost(RemoteInstallService service);

        void discoveryFailure();
    }

    private final Context context;
    private IInstallDiscoveryListener listener;

    public InstallDiscoveryController(Context context) {
        this.context = context;
    }

    public void start(IInstallDiscoveryListener listener) {
        this.listener = listener;
        listener.discoveryFailure();
    }

    public void stop() {
        listener = null;
    }
}
