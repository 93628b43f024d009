/*
 * Keeps the arguments of one TextLabels.Label call and repeats that call whenever it is invoked
 * with a Composer and an Integer, returning Unit. The Integer is unboxed only as a null check, so
 * its value never reaches Label.
 */
package app.dispatch5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.text.TextStyleSpec;

/**
 * Calls TextLabels.Label again with the captured arguments.
 */
public final class LabelLambda implements Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final TextStyleSpec textStyle;
    public final Function1 onClick;
    public final int color;
    public final boolean enabled;
    public final int maxLines;
    public final int overflow;
    public final OverflowSpec shape;
    /**
     * Change mask for Label; invoke ORs it with 1 before updateChangedFlags, so a stored 4 is
     * resolved as 5.
     */
    public final int changed;
    public final int flags;

    public LabelLambda(String text, androidx.compose.ui.Modifier modifier, TextStyleSpec textStyle, Function1 onClick,
            int color, boolean enabled, int maxLines, int overflow, OverflowSpec shape, int changed, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.color = color;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.shape = shape;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or this cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        OverflowSpec overflowSpec = this.shape;
        // flags is passed on as given. Only changed goes through resolve, with bit 0 set.
        int flags = this.flags;
        // Arguments follow the field order, then the composer, the resolved mask and the raw
        // flags; Label reads them by position.
        TextLabels.Label(this.text, this.modifier, this.textStyle, this.onClick, this.color, this.enabled,
                this.maxLines, this.overflow, overflowSpec, composer, updated, flags);
        return Unit.INSTANCE;
    }
}
