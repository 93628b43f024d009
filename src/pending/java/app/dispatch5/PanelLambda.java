/*
 * Keeps thirteen arguments of one TextLabels.LabelContent call and its two change masks, and
 * repeats that call whenever it is invoked with a Composer and an Integer, returning Unit. The
 * Integer is unboxed only as a null check; both masks come from the stored fields, not from that
 * argument.
 */
package app.dispatch5;

import app.dispatch6.TextAnnotation;
import kotlin.Unit;
import app.compat.BrushSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.input.InputConfig;
import app.dispatch6.AnnotatedText;
import app.text.TextStyleSpec;

/**
 * Calls TextLabels.LabelContent again with all captured arguments.
 */
public final class PanelLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final AnnotatedText textStyle;
    public final Function1 onClick;
    public final boolean enabled;
    public final TextAnnotation shape;
    public final TextStyleSpec style;
    public final int height;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final InputConfig.Mode inputMode;
    public final BrushSource brush;
    public final Function1 content;
    /**
     * First change mask; with bit 0 added, a stored 0 is resolved as updateChangedFlags(1).
     */
    public final int changed;
    /**
     * Second change mask; with no bit added, a stored 0 is resolved as updateChangedFlags(0).
     */
    public final int changed1;

    /**
     * Parameters come in the same order as the fields and as the values forwarded to LabelContent,
     * with the two masks last.
     */
    public PanelLambda(androidx.compose.ui.Modifier modifier, AnnotatedText textStyle, Function1 onClick,
            boolean enabled, TextAnnotation shape, TextStyleSpec style, int height, boolean singleLine, int maxLines,
            int minLines, InputConfig.Mode inputMode, BrushSource brush, Function1 content, int changed,
            int changed1) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.style = style;
        this.height = height;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inputMode = inputMode;
        this.brush = brush;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or this cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Only the first mask has bit 0 set. The second mask is resolved as given. The argument
        // order must match LabelContent's.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // This mask is not ORed with 1.
        int updated1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        BrushSource brush = this.brush;
        Function1 content = this.content;
        // The composer comes right after content, then the two resolved masks in first-then-second
        // order; swapping them would give LabelContent the wrong bits.
        TextLabels.LabelContent(this.modifier, this.textStyle, this.onClick, this.enabled, this.shape, this.style,
                this.height, this.singleLine, this.maxLines, this.minLines, this.inputMode, brush, content, composer,
                updated, updated1);
        return Unit.INSTANCE;
    }
}
