/*
 * Keeps the two strings, modifier and flags for a MirrorTipItem call and repeats that call with
 * whatever Composer invoke receives.
 */
package ads.banner;

import kotlin.Unit;

/**
 * Replays one MirrorTipItem call from the stored fields. tipIndex is passed on unchanged.
 */
public final class StringArgsLambda implements kotlin.jvm.functions.Function2 {
    public final int tipIndex;
    public final String info;
    public final String infoFocus;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    /**
     * Arguments arrive as (tipIndex, flags, modifier, info, infoFocus) but go out as (tipIndex,
     * info, infoFocus, modifier, flags).
     */
    public StringArgsLambda(int tipIndex, int flags, androidx.compose.ui.Modifier modifier, String info, String infoFocus) {
        this.tipIndex = tipIndex;
        this.info = info;
        this.infoFocus = infoFocus;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // No defaults value follows the flags in this call. Bit 0 is set before
        // updateChangedFlags, so stored flags 0 become 1.
        MirrorTipsScreen.MirrorTipItem(tipIndex, this.info, this.infoFocus, this.modifier, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
