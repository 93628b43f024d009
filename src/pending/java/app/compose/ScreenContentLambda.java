/*
 * Reruns screenContent with the stored state, content, navigator and callback when the composition
 * restarts it with a Composer, ignoring the second argument and returning Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import app.actions.ActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the screen content composable. */
public final class ScreenContentLambda implements Function2 {
    public final ScreenState state;
    public final Content content;
    public final Navigator navigator;
    public final ActionCallback composer;

    public ScreenContentLambda(ScreenState state, Content content, Navigator navigator, ActionCallback composer, int changed) {
        this.state = state;
        this.content = content;
        this.navigator = navigator;
        this.composer = composer;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The change word comes from the fixed constant 3073 rather than a field, so every restart
        // passes identical flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        ScreenContent.screenContent(this.state, this.content, this.navigator, this.composer, (Composer) p1, changed);
        return Unit.INSTANCE;
    }
}
