/*
 * Composable body that draws either an action bar or a remote key bar, depending on which
 * constructor built it. invoke receives the Composer and the changed-flags integer from the
 * runtime and always returns Unit. The kind 0 form also remembers a RemoteButtonLambda built from
 * the controller and capabilities, and passes it to the action bar as its content.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteLayoutState;
import app.remote.ui2.ActionBarKt;
import app.remote.ui4.RemoteKeyboardComponents;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable {@link Function2} adapter.
 *
 * <ul>
 *   <li>kind 0 = action-bar drawer.</li>
 *   <li>kind 1 = remote key-bar drawer.</li>
 * </ul>
 */
public final class ComposeLambdaA implements Function2 {
    public final int kind;
    public final ButtonBar buttonBar;
    public final RemoteKeyHandler controller;
    /**
     * Holds the RemoteLayoutState for kind 0 or the Modifier for kind 1; extra holds the
     * RemoteCapabilities or the parent maximum Float, and invoke casts both by kind.
     */
    public final Object target;
    public final Object extra;

    public ComposeLambdaA(final RemoteLayoutState state,
                          final ButtonBar buttonBar, final RemoteKeyHandler controller,
                          final RemoteCapabilities capabilities) {
        this.kind = 0;
        this.target = state;
        this.buttonBar = buttonBar;
        this.controller = controller;
        this.extra = capabilities;
    }

    public ComposeLambdaA(final RemoteKeyHandler controller, final ButtonBar buttonBar,
                          final Modifier element, final Float parentMax,
                          final int flags) {
        this.kind = 1;
        this.controller = controller;
        this.buttonBar = buttonBar;
        this.target = element;
        this.extra = parentMax;
    }

    @Override
    public Object invoke(final Object arg1, final Object arg2) {
        final int kind = this.kind;
        final Composer composerCompat = (Composer) arg1;
        final Integer intValue = (Integer) arg2;
        switch (kind) {
            case 0:
                final int changed = intValue;
                // The body runs when the low two bits of the changed flags are not 2, or when the
                // Composer decides the group must run; otherwise skipToGroupEnd keeps what was
                // composed before.
                if (composerCompat.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ActionBarKt.ActionBar((RemoteLayoutState) target,
                            this.buttonBar, this.controller, (RemoteCapabilities) extra,
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1723293207, true, new RemoteButtonLambda(this.controller,
                                            (RemoteCapabilities) extra,
                                            0), composerCompat, 54),
                            composerCompat, 24576);
                } else {
                    composerCompat.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                final Modifier captured = (Modifier) this.target;
                final Float parentMax = (Float) this.extra;
                // This branch does not check the changed flags, unlike kind 0, and composes the
                // key bar on every call.
                RemoteKeyboardComponents.RemoteKeyBar(
                        this.controller, this.buttonBar,
                        captured, parentMax,
                        composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
        }
    }
}
