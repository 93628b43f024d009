package app.keypad;

import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one GuideTextWithTitle call. The incoming mask is read as a Number and
 * then ignored.
 */
public final class HeaderText implements Function2 {
    public final String title;
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final long titleColor;
    public final long textColor;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final float spacing;
    public final int flags;
    public final int mask;

    public HeaderText(String title, String text, androidx.compose.ui.Modifier modifier,
                      long titleColor, long textColor, long fontSize,
                      FontWeight fontWeight, float spacing, int flags, int mask) {
        this.title = title;
        this.text = text;
        this.modifier = modifier;
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.spacing = spacing;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // flags, with bit 0 set, becomes the changed mask, e.g. flags 8 gives 9. mask goes
        // separately as the last argument.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Argument order is title, text, modifier, the two colors (title, text), fontSize,
        // fontWeight, then spacing. Swapping two of the long values still compiles, so
        // order must be kept by hand.
        GuideTextKt.GuideTextWithTitle(this.title, this.text, this.modifier, this.titleColor, this.textColor, this.fontSize, this.fontWeight, this.spacing, composer, changedFlags, this.mask);
        return kotlin.Unit.INSTANCE;
    }
}
