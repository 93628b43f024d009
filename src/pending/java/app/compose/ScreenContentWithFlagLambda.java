/*
 * Captures the arguments of one screenContentWithCallbacks call, including a Vector2, and replays
 * them with a supplied Composer whenever the composition restarts it; the second argument is
 * unused and Unit is returned.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import app.actions.ActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the screen content composable with its change flags. */
public final class ScreenContentWithFlagLambda implements Function2 {
    public final ScreenState state;
    public final Vector2 content;
    public final Content navigator;
    public final Navigator callbacks;
    public final ActionCallback composer;
    public final int flags;

    public ScreenContentWithFlagLambda(ScreenState state, Vector2 content, Content navigator, Navigator callbacks, ActionCallback composer, int flags) {
        this.state = state;
        this.content = content;
        this.navigator = navigator;
        this.callbacks = callbacks;
        this.composer = composer;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Only the stored flags vary between instances; bit 0 is added first, so flags 0 becomes
        // updateChangedFlags(1) and flags 1 is unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ScreenContent.screenContentWithCallbacks(this.state, this.content, this.navigator, this.callbacks, this.composer, (Composer) p1, changed);
        return Unit.INSTANCE;
    }
}
