/*
 * Holds a RemoteKeyHandler, a Modifier, a boolean and two ints. On invoke, it calls
 * TouchpadHost.INSTANCE.Touchpad with them and the Composer.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {

    public final int $default;
    public final RemoteKeyHandler $onBack;
    public final Modifier $enabled;
    public final int $onForward;
    public final boolean $modifier;

    /**
     * Field names do not follow the parameter types: the Modifier lands in $enabled, the boolean
     * in $modifier, i in $onForward and i2 in $default.
     */
    public ToggleLambda(RemoteKeyHandler remoteKeyHandler, Modifier modifier, boolean z, int i, int i2) {
        this.$onBack = remoteKeyHandler;
        this.$enabled = modifier;
        this.$modifier = z;
        this.$onForward = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $onForward feeds the flags after bit 0 is set (for example, 2 becomes 3). $default is
        // passed unchanged as the last argument.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$onForward | 1);
        TouchpadHost.INSTANCE.Touchpad(this.$onBack, this.$enabled, this.$modifier, composer, iUpdateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
