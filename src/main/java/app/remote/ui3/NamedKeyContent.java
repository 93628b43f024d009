/*
 * Captures a key, a label, a color held as a long, a key handler and capabilities. On each invoke
 * it calls KeyTextButton with these values and the composer it was given.
 */
package app.remote.ui3;


import app.remote.controls.RemoteControlLayouts;
import androidx.compose.runtime.Composer;

import app.input.RemoteCapabilities;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Replays RemoteControlLayouts.KeyTextButton with the stored key, label, color, controller and capabilities.
 */
public final class NamedKeyContent implements Function2 {
    public final RemoteKey key;
    public final String label;
    /**
     * The color stays a raw long and is handed to KeyTextButton unchanged.
     */
    public final long color;
    public final RemoteKeyHandler controller;
    public final RemoteCapabilities capabilities;

    public NamedKeyContent(RemoteKey remoteKey, String str, long j, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
        this.key = remoteKey;
        this.label = str;
        this.color = j;
        this.controller = remoteController;
        this.capabilities = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from a fixed constant rather than a stored mask, so every replay passes
        // the same value no matter how the first call was made.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439);
        RemoteControlLayouts.KeyTextButton(this.key, this.label, this.color, this.controller, this.capabilities, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
