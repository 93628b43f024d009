package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Calls ClickableLabel again with the captured arguments, in the order the constructor takes them.
 */
public final class TextLabelLambda implements Function2 {
    public final String text;
    public final long letterSpacing;
    public final Function0 style;
    public final Modifier brush;
    public final boolean bold;
    public final float alpha;
    public final long duration;
    public final float lineHeight;
    public final float maxWidth;
    public final int flags;

    public TextLabelLambda(String text, long letterSpacing, Function0 style, Modifier brush, boolean bold, float alpha, long duration, float lineHeight, float maxWidth, int flags) {
        this.text = text;
        this.letterSpacing = letterSpacing;
        this.style = style;
        this.brush = brush;
        this.bold = bold;
        this.alpha = alpha;
        this.duration = duration;
        this.lineHeight = lineHeight;
        this.maxWidth = maxWidth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The second argument is unboxed and discarded, so a null second argument fails with
        // NullPointerException.
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Only the low bit is forced on and the other bits pass through, so 6 becomes 7.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonsKt.clickableLabel(this.text, this.letterSpacing, this.style, this.brush, this.bold, this.alpha, this.duration, this.lineHeight, this.maxWidth, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
