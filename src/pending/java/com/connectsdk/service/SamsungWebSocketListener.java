/*
 * Tracks the WebSocket session of a SamsungLegacyService by writing the service's webSocket and
 * connected fields from the socket callbacks. On open it stores the socket, marks the service
 * connected, sends the companion channel join and a PairingCrypto message, then posts success to
 * the waiting listener. On close it clears both fields and reports a disconnect; a failure clears
 * them as well. Incoming messages are only logged.
 */
package com.connectsdk.service;

import dramerex.LogHelper;
import dramerex.PairingCrypto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import logging.Logger;

import websocket.SocketConnection;
import websocket.SocketListener;
import websocket.SocketResponse;

public final class SamsungWebSocketListener extends SocketListener {
    public final SamsungLegacyService service;
    public final ResponseListener listener;

    public SamsungWebSocketListener(SamsungLegacyService samsungService, ResponseListener response) {
        service = samsungService;
        listener = response;
    }

    @Override
    public final void onOpen(@NonNull SocketConnection webSocket, @NonNull SocketResponse response) {
        super.onOpen(webSocket, response);
        Logger.log("SamsungLegacyService", "onOpen: " + response);
        // Both fields are set before anything is sent or posted, so the listener sees a connected
        // service when it is notified.
        service.webSocket = webSocket;
        service.connected = true;
        String initPayload = "1::/com.samsung.companion";
        webSocket.send(initPayload);
        // The message is sent only when buildMessage returns a non-empty string; a null or empty
        // result skips it without failing the open.
        String tvAppModelName = PairingCrypto.buildMessage(3, "");
        if (tvAppModelName != null && (!tvAppModelName.isEmpty())) {
            service.webSocket.send(tvAppModelName);
        }

        Util.postSuccess(listener, response);
    }

    @Override
    public final void onMessage(@NonNull SocketConnection webSocket, @NonNull String text) {
        super.onMessage(webSocket, text);
        LogHelper.logWithPrefix("onMessage: ", text, Logger.INSTANCE, "SamsungLegacyService");
    }

    @Override
    public final void onClosed(@NonNull SocketConnection webSocket, int code, @NonNull String reason) {
        super.onClosed(webSocket, code, reason);
        Logger.log("SamsungLegacyService", "onClosed: " + code + " " + reason);
        service.webSocket = null;
        service.connected = false;
        service.notifyDisconnected();
    }

    @Override
    public final void onFailure(@NonNull SocketConnection webSocket, @NonNull Throwable t, @Nullable SocketResponse response) {
        super.onFailure(webSocket, t, response);
        Logger.log("SamsungLegacyService", "onFailure: " + t + " " + response);
        // A failure while open is reported as a disconnect; a failure while connecting goes to
        // the waiting listener.
        boolean wasConnected = service.connected;
        // connected is read before it is cleared, because the branch below depends on its earlier
        // value.
        service.webSocket = null;
        service.connected = false;
        if (wasConnected) {
            service.notifyDisconnected();
        } else {
            Util.postError(listener, new ServiceCommandError(String.valueOf(t)));
        }
    }
}
