/*
 * Captures the full argument list of one parameterizedContent text call so the composition can run
 * it again later. Invoking it with a Composer rebuilds both change words from stored ints and
 * repeats the call with the captured values, then returns Unit; the second invoke argument is
 * ignored.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.cast.compose.TextMeasurer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.geometry.IntBox;
import app.geometry.TextDecoration;
import app.graphics.font.FontFamily;
import app.graphics.font.FontWeight;

/** Restart lambda that re-invokes the text composable with its change flags. */
public final class ParameterizedContentLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long fontSize;
    public final long letterSpacing;
    public final FontFamily fontFamily;
    public final FontWeight fontWeight;
    public final long lineHeight;
    public final IntBox textStyle;
    public final TextDecoration decoration;
    public final long background;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final Function1 placeholder;
    public final TextMeasurer alignment;
    /**
     * paddingStart and paddingEnd are not spacing here: invoke turns them into the first and
     * second change words, and flags is forwarded as the last argument.
     */
    public final int paddingStart;
    public final int paddingEnd;
    public final int flags;

    public ParameterizedContentLambda(String text, Modifier modifier, long fontSize, long letterSpacing, FontFamily fontFamily, FontWeight fontWeight, long lineHeight, IntBox textStyle, TextDecoration decoration, long background, int maxLines, boolean softWrap, int overflow, int minLines, Function1 placeholder, TextMeasurer alignment, int paddingStart, int paddingEnd, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.lineHeight = lineHeight;
        this.textStyle = textStyle;
        this.decoration = decoration;
        this.background = background;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.placeholder = placeholder;
        this.alignment = alignment;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Setting bit 0 only on the first word means a stored paddingStart of 6 reaches
        // updateChangedFlags as 7, while paddingEnd is passed as stored.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(paddingStart | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(paddingEnd);
        // The long parameters fontSize, letterSpacing, lineHeight and background sit among
        // same-typed neighbours, so this order must stay in step with parameterizedContent; a swap
        // would compile and silently pass wrong values.
        ParameterizedContent.parameterizedContent(this.text, this.modifier, this.fontSize, this.letterSpacing, this.fontFamily, this.fontWeight, this.lineHeight, this.textStyle, this.decoration, this.background, this.maxLines, this.softWrap, this.overflow, this.minLines, this.placeholder, this.alignment, (Composer) p1, changed, changed1, this.flags);
        return Unit.INSTANCE;
    }
}
