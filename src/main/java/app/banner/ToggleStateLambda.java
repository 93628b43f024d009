/*
 * Replays ToggleSwitchKt.ToggleSwitchContent with captured state, callback and modifier. The mask
 * comes from changedFlags ORed with 1 and run through updateChangedFlags, and the changed argument
 * given to invoke goes unused.
 */
package app.banner;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class ToggleStateLambda implements Function2 {
    public final boolean enabled;
    public final Function1 onChange;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean checked;
    public final int changedFlags;

    /**
     * Values arrive in a different order than they are stored or forwarded: changedFlags first,
     * then modifier, onChange, enabled and checked.
     */
    public ToggleStateLambda(int changedFlags, androidx.compose.ui.Modifier modifier,
                             Function1 onChange, boolean enabled, boolean checked) {
        this.enabled = enabled;
        this.onChange = onChange;
        this.modifier = modifier;
        this.checked = checked;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The order here is checked, onChange, enabled and modifier, unlike ToggleSwitch in
        // ToggleLambda; the trailing 0 is constant.
        ToggleSwitchKt.ToggleSwitchContent(checked, onChange, enabled, modifier, composerImpl, updated, 0);
        return Unit.INSTANCE;
    }
}
