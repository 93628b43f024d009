/*
 * Each invoke forwards the composer it receives, together with the values fixed at construction,
 * to InputButton. As a result, repeated invocations render the same button configuration.
 */
package app.remote.ui3;


import androidx.compose.runtime.Composer;

import app.input.RemoteCapabilities;

import app.remote.control.RemoteKeyHandler;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Replays RemoteControlLayouts.InputButton (the older name: ControlPanel.NavigationKeys) with the stored controller, capabilities, iconRes and iconSize.
 */
public final class NavigationKeysContent implements Function2 {
    public final RemoteKeyHandler controller;
    public final RemoteCapabilities capabilities;
    public final int iconRes;
    public final Dp iconSize;
    public final int changed;
    /**
     * Kept as given and passed as the last argument of InputButton.
     */
    public final int defaults;

    public NavigationKeysContent(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i, Dp dp, int i2, int i3) {
        this.controller = remoteController;
        this.capabilities = remoteCapabilities;
        this.iconRes = i;
        this.iconSize = dp;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 forced. iconRes is a plain argument, and defaults passes through
        // unchanged.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Worked example: a changed mask of 0 becomes 1 before updateChangedFlags, while a
        // defaults value of 0 still reaches InputButton as 0.
        app.remote.controls.RemoteControlLayouts.InputButton(this.controller, this.capabilities, this.iconRes, this.iconSize, composer, flags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
