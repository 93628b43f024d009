/*
 * Adapts composable render calls to the two-argument shape a composer uses to restart a group.
 * Each invocation takes the composer and an Integer. It casts the stored first and second objects
 * to the types the chosen kind needs, then forwards them with adjusted change flags. kind is fixed
 * at construction and picks the target; any value other than 0 to 3 reaches the image panel call.
 * All fields are final, so one instance always repeats the same call with the same captured
 * arguments.
 */
package app.dispatch4;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IndexedFunction2 implements Function2 {

    /**
     * Change flags captured from the enclosing call. Each invocation ORs in bit 0 before passing
     * them through updateChangedFlags, so a stored 6 is passed on as updateChangedFlags(7).
     */
    public final int changed;
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedFunction2(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                final androidx.compose.runtime.Composer _app = (androidx.compose.runtime.Composer) p1;
                final Integer n$iv = (Integer) p2;
                // getClass() throws NullPointerException on a null Integer, so the second argument
                // must be non-null even though only its presence is checked.
                n$iv.getClass();
                final int safeChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                final Boolean b = (Boolean) second;
                ((TransitionState) first).render(b, _app, safeChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer _app = (androidx.compose.runtime.Composer) p1;
                final Integer n$iv = (Integer) p2;
                n$iv.getClass();
                final int safeChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AnimatedContainers.container(((androidx.compose.ui.Modifier) first), (kotlin.jvm.functions.Function1) second, _app, safeChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.runtime.Composer _app = (androidx.compose.runtime.Composer) p1;
                final Integer n$iv = (Integer) p2;
                n$iv.getClass();
                final int safeChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                final tracking.TrackedState focusManager = (tracking.TrackedState) second;
                panels.StatePanel.render(((androidx.compose.ui.Modifier) first), focusManager, _app, safeChanged);
                return Unit.INSTANCE;
            }
            case 3: {
                final androidx.compose.runtime.Composer _app = (androidx.compose.runtime.Composer) p1;
                final Integer n$iv = (Integer) p2;
                n$iv.getClass();
                final int safeChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                final tracking.TrackedState focusManager = (tracking.TrackedState) second;
                runtime.StateBinder.bind(((runtime.StateSource) first), focusManager, _app, safeChanged);
                return Unit.INSTANCE;
            }
            // Reached for kind 4 and for any other value, including negatives; here intValue()
            // does the same null check.
            default: {
                final androidx.compose.runtime.Composer _app = (androidx.compose.runtime.Composer) p1;
                final Integer n$iv = (Integer) p2;
                n$iv.intValue();
                final int safeChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                visuals.ImagePanel.render(((androidx.compose.ui.Modifier) first), (media.ImageSource) second, _app, safeChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
