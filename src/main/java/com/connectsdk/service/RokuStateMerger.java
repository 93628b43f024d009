/*
 * Merges other state entries into one target entry when called as a BiConsumer with a key and an
 * entry.
 */
package com.connectsdk.service;

import java.util.function.BiConsumer;

public final class RokuStateMerger implements BiConsumer<String, RokuService.StateEntry> {
    public final RokuService.StateEntry state;
    public final RokuService.Connection service;

    public RokuStateMerger(RokuService.Connection service, RokuService.StateEntry state) {
        this.service = service;
        this.state = state;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(String key, RokuService.StateEntry other) {
        // Copies only from an entry on the connection's active socket that is strictly newer:
        // timestamp 5 replaces 3, but 5 does not replace 5. The key is unused.
        if (service.activeSocket == other.socket && other.timestamp > state.timestamp) {
            state.timestamp = other.timestamp;
            state.state = other.state;
        }
    }
}
