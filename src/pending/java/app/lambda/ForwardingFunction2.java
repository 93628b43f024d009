/*
 * Adapts a stored item index and argument into a two-argument composable call, forwarding both to
 * the target's itemContent with the caller's composer.
 */
package app.lambda;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ForwardingFunction2 implements Function2 {
    public final PositionPollTask target;
    public final int targetIndex;
    public final Object targetArg;

    /**
     * The flags argument is ignored.
     */
    public ForwardingFunction2(PositionPollTask p, int i, Object obj, int flags) {
        this.target = p;
        this.targetIndex = i;
        this.targetArg = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Only the low bit is passed, so the incoming changed value is not carried through; a null
        // second argument fails at the cast check just above.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        int i = this.targetIndex;
        Object obj3 = this.targetArg;
        this.target.itemContent(i, obj3, composer, changed);
        return Unit.INSTANCE;
    }
}
