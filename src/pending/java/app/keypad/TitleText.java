/*
 * Draws the stored text with AppText using the stored color, size and weight, and alignment 5.
 * Unlike SubtitleText, it passes no modifier. The int carried in the invoke call is used only to
 * decide whether this composition can be skipped.
 */
package app.keypad;

import app.compose.AppText;
import app.graphics.font.TextWeight;
import kotlin.jvm.functions.Function2;
import typography.TextAlignment;

public final class TitleText implements Function2 {
    public final String text;
    public final long color;
    public final long fontSize;
    public final TextWeight style;

    public TitleText(String text, long color, long fontSize, TextWeight style) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.style = style;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        int changed = (Integer) o2;
        // The skip path runs when the low two bits of changed equal 2 and bit 0 is clear, as in
        // SubtitleText.
        if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
            TextAlignment managedContainer = new TextAlignment(5);
            // The second argument is null and the mask arguments are 0, 0 and 261034, passed as
            // given.
            AppText.render(text, null, color, fontSize, style, null, 0L, null, managedContainer, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 261034);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
