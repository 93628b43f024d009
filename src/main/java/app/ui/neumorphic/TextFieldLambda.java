package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Calls TitledItem again with the captured values.
 */
public final class TextFieldLambda implements Function2 {
    public final String label;
    public final int index;
    public final Function0 style;
    public final Modifier color;
    public final boolean enabled;
    public final float alpha;
    public final long timeout;
    public final float offset;
    public final boolean expanded;
    public final int flags;

    /**
     * Arguments are stored strictly by position, so parameter names differ from the fields they
     * fill: label goes into color and textStyle into alpha.
     */
    public TextFieldLambda(String text, int maxLines, Function0 onValueChange, Modifier label, boolean readOnly, float textStyle, long singleLine, float colors, boolean z, int flags) {
        this.label = text;
        this.index = maxLines;
        this.style = onValueChange;
        this.color = label;
        this.enabled = readOnly;
        this.alpha = textStyle;
        this.timeout = singleLine;
        this.offset = colors;
        this.expanded = z;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The low bit is forced on, so 0 becomes 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonsKt.TitledItem(this.label, this.index, this.style, this.color, this.enabled, this.alpha, this.timeout, this.offset, this.expanded, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
