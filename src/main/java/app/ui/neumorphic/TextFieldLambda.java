/*
 * Captures every argument of one TitledItem call (text, drawable resource id, click callback,
 * modifier, enabled state, size, packed color and shadow settings) and repeats that call on each
 * invoke. The Composer comes from the first invoke argument; the second is cast to Number and
 * ignored.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final int drawableResId;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final float size;
    /**
     * Color held as a packed long and handed to TitledItem as is.
     */
    public final long color;
    public final float shadowElevation;
    public final boolean showShadows;
    public final int flags;

    public TextFieldLambda(String text, int drawableResId, Function0 onClick, Modifier modifier, boolean enabled, float size, long color, float shadowElevation, boolean showShadows, int flags) {
        this.text = text;
        this.drawableResId = drawableResId;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.color = color;
        this.shadowElevation = shadowElevation;
        this.showShadows = showShadows;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The final argument is always 0; no mask is captured here, unlike ButtonLambda and
        // IconLambda.
        ButtonsKt.TitledItem(this.text, this.drawableResId, this.onClick, this.modifier, this.enabled, this.size, this.color, this.shadowElevation, this.showShadows, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
