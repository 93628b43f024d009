/*
 * Holds a RemoteKeyHandler, a RemoteCapabilities, a Modifier, a Function0 and an int. When invoked
 * with a Composer, it passes the four objects to KeypadComponents.ActionRow, along with flags
 * built from the int.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonGroupLambda implements Function2 {

    public final int $default;
    public final RemoteKeyHandler $buttonActions;
    public final RemoteCapabilities $surfaceTone;
    public final Function0 $buttonCaptions;
    public final Modifier $screenPadding;

    /**
     * The four objects reach ActionRow in the same order they arrive here. The int goes only into
     * $default, which invoke turns into the flags value.
     */
    public ButtonGroupLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, Modifier modifier, Function0 function0, int i) {
        this.$buttonActions = remoteKeyHandler;
        this.$surfaceTone = remoteCapabilities;
        this.$screenPadding = modifier;
        this.$buttonCaptions = function0;
        this.$default = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set before updateChangedFlags runs. For example, a stored $default of 6 becomes
        // 6 | 1 = 7, and an odd value such as 5 stays 5.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$default | 1);
        KeypadComponents.ActionRow(this.$buttonActions, this.$surfaceTone, this.$screenPadding, this.$buttonCaptions, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
