/*
 * Captures the arguments of one ToggleLabeledTrack call and issues that call again on invoke,
 * using the Composer it is given.
 */
package ads.banner;

import kotlin.Unit;

public final class FlagsLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onClick;
    public final boolean checked;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    /**
     * The constructor takes (flags, modifier, onClick, enabled, checked) but the call takes
     * (checked, onClick, enabled, modifier), so arguments must be matched by name, not position.
     */
    public FlagsLambda(int flags, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onClick, boolean enabled,
            boolean checked) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.checked = checked;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        ToggleSwitchKt.ToggleLabeledTrack(this.checked, this.onClick, this.enabled, this.modifier, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
