// Stand-in for Amazon WhisperPlay Fling's DiscoveryController (finds Fire TV media players over
// WhisperPlay; the SDK is not served): with no WhisperPlay service on this device, start() reports a
// discovery failure to the listener and stop() ends the discovery.
package com.amazon.whisperplay.fling.media.controller;

import android.content.Context;

public class DiscoveryController {
    public interface IDiscoveryListener {
        void playerDiscovered(RemoteMediaPlayer player);

        void playerLost(RemoteMediaPlayer player);

        void discoveryFailure();
    }

    private final Context context;
    private IDiscoveryListener listener;

    public DiscoveryController(Context context) {
        this.context = context;
    }

    public void start(IDiscoveryListener listener) {
        this.listener = listener;
        listener.discoveryFailure();
    }

    public void stop() {
        listener = null;
    }
}
