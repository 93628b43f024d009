/*
 * Stores a controller, a Modifier, an enabled flag and two ints, and on each invoke draws
 * NavigationPadKt.NavigationPad with them on the supplied composer. The field named index supplies
 * the changed flags and the field named flags supplies the final argument, so swapping those two
 * ints in the constructor swaps their roles.
 */
package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.remote.spec.RemoteController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final RemoteController action;
    public final Modifier icon;
    public final boolean enabled;
    public final int index;
    public final int flags;

    /**
     * No argument is checked here, so a null action or icon is passed as-is to NavigationPad.
     */
    public ToggleContent(RemoteController action, Modifier icon, boolean enabled, int index, int flags) {
        this.action = action;
        this.icon = icon;
        this.enabled = enabled;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // index, not flags, gets its low bit forced on before OooOooO_2.OooOOOo. flags goes
        // through unchanged as NavigationPad's last argument, and changedArg is ignored.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        NavigationPadKt.NavigationPad((RemoteController) this.action, (Modifier) this.icon, (boolean) this.enabled, (Composer) composer, (int) changed, (int) this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
