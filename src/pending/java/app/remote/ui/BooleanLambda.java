/*
 * Draws one of two composables, chosen by which constructor built the object. The first
 * constructor sets caseIndex 0, and invoke draws ToggleRowKt.ToggleRow. The second sets 1, and
 * invoke draws MirrorScreenKt.MirrorScreen. The Object-typed fields hold different types in each
 * case, so invoke casts them back according to caseIndex.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.mirror2.MirrorScreenKt;
import app.mirror3.MirrorViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanLambda implements Function2 {
    public final int caseIndex;
    public final Object actions;
    public final Object navController;
    public final boolean enabled;

    public BooleanLambda(RemoteCapabilities navController, RemoteKeyHandler actions, boolean enabled) {
        this.caseIndex = 0;
        this.actions = actions;
        this.navController = navController;
        this.enabled = enabled;
    }

    /**
     * The trailing int is never stored. Here actions holds a MirrorViewModel and navController a
     * Function0.
     */
    public BooleanLambda(MirrorViewModel actions, Function0<?> navController, boolean enabled, int unused) {
        this.caseIndex = 1;
        this.actions = actions;
        this.navController = navController;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                // (flags & 3) != 2 tells the composer whether the body must run. Flags 2 or 6 give
                // false and let it skip, while flags 3 gives true.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ToggleRowKt.ToggleRow((RemoteKeyHandler) actions, (RemoteCapabilities) navController, enabled, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                // This branch ignores p2 and passes the fixed value 1 through updateChangedFlags.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MirrorScreenKt.MirrorScreen((MirrorViewModel) actions, (Function0) navController, enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
