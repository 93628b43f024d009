/*
 * Used as a key/value callback that keeps the newest state for a session's current socket. Each
 * call casts the key to String and the value to a SocketState, and copies timestamp and payload
 * into the shared latest object when the entry is strictly newer. latest is changed in place, so
 * its owner sees the result after iteration.
 */
package com.connectsdk.service;

import java.util.function.BiConsumer;

public final class SocketTimestampUpdater implements BiConsumer {

    public final RokuService.SocketSession session;

    public final RokuService.SocketState latest;

    public SocketTimestampUpdater(RokuService.SocketSession session, RokuService.SocketState latest) {
        this.session = session;
        this.latest = latest;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the caller passes other types.
        String str = (String) obj;
        RokuService.SocketState state = (RokuService.SocketState) obj2;
        RokuService.SocketSession session = this.session;
        // Only entries of the session's current socket may advance the latest state.
        if (session.currentSocket == state.socket) {
            long timestamp = state.timestamp;
            RokuService.SocketState latest = this.latest;
            // Strict comparison: with latest at 100, an entry at 120 replaces it, while a second
            // entry at 120 leaves the first one kept.
            if (timestamp > latest.timestamp) {
                latest.timestamp = timestamp;
                latest.payload = state.payload;
            }
        }
    }
}
