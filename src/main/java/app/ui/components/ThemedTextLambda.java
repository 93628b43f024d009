/*
 * Stores every argument of a ContentRowKt.LabeledText call, including its changed and default
 * masks, and replays that call when Compose invokes it with a composer. The stored changed mask is
 * resent with its lowest bit set, while the stored default mask passes through untouched, so
 * LabeledText treats the same parameters as defaulted on every replay.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedTextLambda implements Function2 {

    public final String label;
    public final String text;
    public final Modifier modifier;
    /**
     * The colors and the font size are held as raw longs, the packed form Compose uses for Color
     * and TextUnit values.
     */
    public final long labelColor;
    public final long textColor;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final float spacing;
    public final int changedBits;
    public final int defaultBits;

    public ThemedTextLambda(String label, String text, Modifier modifier,
            long labelColor, long textColor, long fontSize,
            FontWeight fontWeight, float spacing,
            int changedBits, int defaultBits) {
        super();
        this.label = label;
        this.text = text;
        this.modifier = modifier;
        this.labelColor = labelColor;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.spacing = spacing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changedFlags;
        float spacingValue;
        composer = (Composer)composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument of invoke is ignored, and only the captured bits feed the new mask.
        changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        spacingValue = spacing;
        // The locals mirror the fields exactly, so defaultBits and spacing reach LabeledText
        // unchanged.
        int defaultBits = this.defaultBits;
        ContentRowKt.LabeledText(label, text, modifier, labelColor, textColor, fontSize, fontWeight, spacingValue, composer, changedFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
