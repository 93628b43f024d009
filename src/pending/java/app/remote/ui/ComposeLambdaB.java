/*
 * Wraps one call to drawCrownActions as a Function2 so Compose can run it later with a composer.
 * The constructor captures the state, controller, capabilities, button bar and flags. invoke casts
 * its first argument to Composer and ignores the second.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;

import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.spec.RemoteController;
import app.remote.state.RemoteLayoutState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable {@link Function2} that draws the crown actions for the
 * captured state, controller, capabilities and button bar with the
 * captured flags.
 */
public final class ComposeLambdaB implements Function2 {
    /**
     * Stored as given; bit 0 is added only when invoke passes it on.
     */
    public final int flags;
    public final RemoteLayoutState state;
    public final RemoteCapabilities capabilities;
    public final RemoteController controller;
    public final ButtonBar buttonBar;

    public ComposeLambdaB(final int flags, final RemoteLayoutState state,
                          final RemoteCapabilities capabilities,
                          final RemoteController controller,
                          final ButtonBar buttonBar) {
        this.state = state;
        this.controller = controller;
        this.capabilities = capabilities;
        this.buttonBar = buttonBar;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object arg1, final Object arg2) {
        final Composer composerCompat = (Composer) arg1;
        // Bit 0 is forced on before updateChangedFlags, so a stored 6 is passed on as 7.
        CrownActionsKt.drawCrownActions(this.state, this.controller, this.capabilities,
                this.buttonBar, composerCompat,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        // Function2 must return an object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
