/*
 * Restart lambda: when Compose recomposes its scope, it calls renderWith again with the captured
 * args, content and flags, and ignores the flags passed in.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class RecomposeWrapper implements Function2 {

    public final Function1 content;
    public final int flags;
    public final Object[] args;
    public final ComposableContent composable;

    public RecomposeWrapper(ComposableContent composable, Object[] args, Function1 content, int flags) {
        this.composable = composable;
        this.args = args;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into the stored flags sets the force bit, so the re-run does not skip its body.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.composable.renderWith(this.args, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
