package app.keypad;

import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one GuideTextWithTitle call. The incoming mask is read as a Number and
 * then ignored.
 */
public final class HeaderText implements Function2 {
    public final String text;
    public final String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final FontWeight fontStyle;
    public final float alpha;
    public final int index;
    public final int flags;

    public HeaderText(String text, String subtitle, androidx.compose.ui.Modifier modifier,
                      long primaryColor, long secondaryColor, long tertiaryColor,
                      FontWeight fontStyle, float alpha, int index, int flags) {
        this.text = text;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.fontStyle = fontStyle;
        this.alpha = alpha;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // index, with bit 0 set, becomes the changed mask, e.g. index 8 gives 9. flags goes
        // separately as the last argument.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(index | 1);
        final String loadDescriptorOrNull = this.text;
        final float managedContainer = this.alpha;
        final int managedContainer2 = this.flags;
        // Argument order is text, subtitle, modifier, the three colors (primary, secondary,
        // tertiary), fontStyle, then alpha. Swapping two of the long colors still compiles, so
        // order must be kept by hand.
        GuideTextKt.GuideTextWithTitle(loadDescriptorOrNull, this.subtitle, this.modifier, this.primaryColor, this.secondaryColor, this.tertiaryColor, this.fontStyle, managedContainer, composer, changedFlags, managedContainer2);
        return kotlin.Unit.INSTANCE;
    }
}
