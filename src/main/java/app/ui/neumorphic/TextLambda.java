package app.ui.neumorphic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays one clickableLabel call with the captured text, style values and callback.
 */
public final class TextLambda implements Function2 {

    public final String text;

    public final long fontSize;

    public final Function0 content;

    public final androidx.compose.ui.Modifier color;

    public final boolean bold;

    public final float alpha;

    public final long letterSpacing;

    public final float lineHeight;

    public final float baseline;

    public final int maxLines;

    public TextLambda(String text, long fontSize, Function0 content, androidx.compose.ui.Modifier color, boolean bold, float alpha, long letterSpacing, float lineHeight, float baseline, int maxLines) {
        this.text = text;
        this.fontSize = fontSize;
        this.content = content;
        this.color = color;
        this.bold = bold;
        this.alpha = alpha;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.baseline = baseline;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // maxLines is used only here, as the seed for the changed value with bit 0 set.
        // clickableLabel never receives it directly.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.maxLines | 1);
        ButtonsKt.clickableLabel(this.text, this.fontSize, this.content, this.color, this.bold, this.alpha, this.letterSpacing, this.lineHeight, this.baseline, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
