/*
 * Holds the arguments of one ToggleSwitch call and replays that call when invoked with a Composer,
 * so the switch can be drawn again with the same inputs.
 */
package ads.banner;

import kotlin.Unit;

public final class BooleanArgsLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 callback;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final int flags;

    public BooleanArgsLambda(boolean enabled, boolean selected, kotlin.jvm.functions.Function1 callback,
            androidx.compose.ui.Modifier.Companion modifier, int flags) {
        this.enabled = enabled;
        this.selected = selected;
        this.callback = callback;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // selected is passed before enabled, the reverse of the constructor order. Bit 0 of flags
        // is set before updateChangedFlags, so stored flags 4 become 5.
        ToggleSwitchKt.ToggleSwitch(this.selected, this.enabled, this.callback, this.modifier, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
