/*
 * Draws app.remote.ui2's ActionBarKt.ActionBar, unless the composer skips it, using the captured
 * layout state, button bar, key handler and capabilities, and gives it a remembered inner lambda.
 * The enabled flag is not passed to ActionBar itself; it only reaches ConditionalContentLambda.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteLayoutState;
import app.remote.ui2.ActionBarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContainerLambda implements Function2 {
    public final RemoteLayoutState layoutState;
    public final ButtonBar content;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities navController;
    public final boolean enabled;

    public ContainerLambda(RemoteLayoutState layoutState, ButtonBar content, RemoteKeyHandler actions, RemoteCapabilities navController, boolean enabled) {
        this.layoutState = layoutState;
        this.content = content;
        this.actions = actions;
        this.navController = navController;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // rememberComposableLambda with key 1427213343 keeps one ConditionalContentLambda for
            // this slot across recompositions rather than a new one each pass.
            ActionBarKt.ActionBar(layoutState, content, actions, navController,
                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1427213343, true, new ConditionalContentLambda(navController, actions, enabled), composer, 54),
                composer, 24576);
        } else {
            // Reached when flags & 3 is 2 and the composer allows a skip, so nothing is redrawn.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
