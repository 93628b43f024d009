/*
 * Stores the arguments of one of two composable calls in untyped fields, so Compose can rerun that
 * call later with a new Composer. The constructor used fixes kind: 0 redraws a card's content, and
 * 1 redraws the remote control panel. invoke casts the fields back, so they must match the
 * constructor that set kind.
 */
package app.remote.compose;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;

import app.input.RemoteCapabilities;


import app.remote.ui3.ControlPanel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import remotescreen.RemoteScreenController;

import slots.ComposableContent;


public final class ComposableBlockLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * Sets kind 0, so invoke later casts the fields to MenuAction, Modifier and ComposableContent.
     */
    public ComposableBlockLambda(MenuAction menuAction, androidx.compose.ui.Modifier modifier, ComposableContent content, int i) {
        this.kind = 0;
        this.first = menuAction;
        this.second = modifier;
        this.third = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                // Kind 0 sets the lowest bit of the stored flags before updateChangedFlags; for
                // example, stored 6 becomes 7.
                CardSectionKt.CardContent((MenuAction) this.first, (androidx.compose.ui.Modifier) this.second, (ComposableContent) this.third, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // Kind 1 instead passes a constant 1 as the changed flags and hands the stored
                // flags over as a separate trailing argument.
                ControlPanel.Panel((RemoteScreenController) this.first, (RemoteCapabilities) this.second, (Dp) this.third, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
        }
    }

    public ComposableBlockLambda(RemoteScreenController controller, RemoteCapabilities remoteCapabilities, Dp dp, int i, int i2) {
        this.kind = 1;
        this.first = controller;
        this.second = remoteCapabilities;
        this.third = dp;
        this.flags = i2;
    }
}
