/*
 * Replays ToggleSwitchKt.ToggleSwitch with the captured checked and enabled states, change
 * callback and companion modifier. The mask comes from the stored changedFlags with bit 1 set; the
 * caller's changed value is discarded.
 */
package app.banner;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class ToggleLambda implements Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onChange;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final int changedFlags;

    /**
     * enabled comes before checked in this constructor, the reverse of the order ToggleSwitch
     * uses.
     */
    public ToggleLambda(boolean enabled, boolean checked, Function1 onChange,
                        androidx.compose.ui.Modifier.Companion modifier, int changedFlags) {
        this.enabled = enabled;
        this.checked = checked;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // checked is passed first and enabled second, and the trailing 0 is a constant final
        // argument rather than a captured value.
        ToggleSwitchKt.ToggleSwitch(checked, enabled, onChange, modifier, composerImpl, updated, 0);
        return Unit.INSTANCE;
    }
}
