/*
 * Opens a fresh socket to the service's device, asks for its playback state, and reads replies
 * until the stream ends, notifying the RokuService whenever a reply carries a non-empty state. The
 * socket and thread live in the shared ReceiverState, so each run closes the previous socket first
 * and a failure clears both.
 */
package com.connectsdk.service;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.ui4.Logger2;

public final class RokuStateReceiver implements Runnable {
    public final RokuService.ReceiverState receiverState;

    public RokuStateReceiver(RokuService.ReceiverState state) {
        this.receiverState = state;
    }

    @Override
    public final void run() {
        int read;
        RokuService.ReceiverState state = this.receiverState;
        RokuService service = state.service;
        Socket socket = state.socket;
        // A socket left from an earlier run is closed before a new one replaces it in the shared
        // state.
        if (socket != null) {
            try { socket.close(); } catch (Exception ignore) {}
        }
        try {
            socket = new Socket(service.serviceDescription.getIpAddress(), 9525);
            state.socket = socket;
            OutputStream out = socket.getOutputStream();
            out.write("getPlaybackState".getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = state.socket.getInputStream();
            byte[] buffer = new byte[1024];
            Logger2.logDebug("RokuService", "RokuReceiverStateRunnable start while");
            // The loop stops when read returns -1 at end of stream, or 0. Each chunk read is
            // treated as one message: it is split on the delimiter and only its first piece is
            // parsed.
            while ((read = in.read(buffer)) > 0) {
                String recv = new String(buffer, 0, read);
                Logger2.logDebug("RokuService", "RokuReceiverStateRunnable on msg = " + recv);
                String[] parts = recv.split("-_-");
                if (parts.length <= 0) continue;
                // A parse error in one message is swallowed, so the loop keeps reading later ones.
                try {
                    JSONObject json = new JSONObject(parts[0]);
                    if (json.optString("state").isEmpty()) continue;
                    service.notifyStateChanged();
                    // refreshState may overwrite lastState, so its value is saved and restored
                    // around the call.
                    String temp = service.lastState;
                    service.refreshState();
                    service.lastState = temp;
                    service.stateReceived = true;
                } catch (Exception ignore) {}
            }
        } catch (Exception e) {
            try { if (socket != null) socket.close(); } catch (Exception e2) {}
            state.socket = null;
            if (state.thread != null) {
                state.thread.interrupt();
                state.thread = null;
            }
        }
    }
}
