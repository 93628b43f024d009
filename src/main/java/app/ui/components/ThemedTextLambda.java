package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes ContentRowKt.LabeledText with every value captured at construction; only the composer
 * comes from the call.
 */
public final class ThemedTextLambda implements Function2 {

    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final long color;
    public final long background;
    public final long contentColor;
    public final FontWeight style;
    public final float elevation;
    public final int changedBits;
    public final int defaultBits;

    public ThemedTextLambda(String title, String subtitle, Modifier modifier,
            long color, long background, long contentColor,
            FontWeight style, float elevation,
            int changedBits, int defaultBits) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.contentColor = contentColor;
        this.style = style;
        this.elevation = elevation;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changedFlags;
        float elevationValue;
        composer = (Composer)composerArg;
        ((Integer) changedArg).intValue();
        // changedBits gains bit 0, so 8 becomes 9, before updateChangedFlags. The value of
        // changedArg is never used.
        changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        elevationValue = elevation;
        // The locals mirror the fields exactly, so defaultBits and elevation reach LabeledText
        // unchanged.
        int defaultBits = this.defaultBits;
        ContentRowKt.LabeledText(title, subtitle, modifier, color, background, contentColor, style, elevationValue, composer, changedFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
