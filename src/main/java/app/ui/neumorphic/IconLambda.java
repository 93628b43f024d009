/*
 * Captures the icon resource id, click callback, modifier, two scales, enabled state, size, shadow
 * settings and flag words of one IndexedClickableItem call, and repeats that call on each invoke.
 * Only the Composer comes from the invoke arguments; the second argument is cast to Number and
 * discarded.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IconLambda implements Function2 {
    public final int iconRes;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float iconScale;
    public final float iconScaleY;
    public final boolean enabled;
    public final float size;
    public final float shadowElevation;
    public final boolean showShadows;
    /**
     * Changed flags from the caller; invoke ORs in 1 and runs the result through
     * updateChangedFlags, so a flags value of 4 reaches IndexedClickableItem as
     * updateChangedFlags(5).
     */
    public final int flags;
    /**
     * Handed to IndexedClickableItem unchanged as its last argument.
     */
    public final int mask;

    public IconLambda(int iconRes, Function0 onClick, Modifier modifier, float iconScale, float iconScaleY, boolean enabled, float size, float shadowElevation, boolean showShadows, int flags, int mask) {
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.modifier = modifier;
        this.iconScale = iconScale;
        this.iconScaleY = iconScaleY;
        this.enabled = enabled;
        this.size = size;
        this.shadowElevation = shadowElevation;
        this.showShadows = showShadows;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonsKt.IndexedClickableItem(this.iconRes, this.onClick, this.modifier, this.iconScale, this.iconScaleY, this.enabled, this.size, this.shadowElevation, this.showShadows, composer, changed, this.mask);
        return Unit.INSTANCE;
    }
}
