/*
 * Renders the stored text with AppText at full width, using the stored color, font size and
 * weight. It mirrors TitleText except that it passes a full-width modifier instead of null and
 * uses a different pair of trailing int arguments.
 */
package app.keypad;

import app.compose.AppText;
import app.graphics.font.TextWeight;
import kotlin.jvm.functions.Function2;
import typography.TextAlignment;

public final class SubtitleText implements Function2 {
    public final String text;
    public final long color;
    public final long fontSize;
    public final TextWeight style;

    public SubtitleText(String text, long color, long fontSize, TextWeight style) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.style = style;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        int changed = (Integer) o2;
        // For example, changed 2 takes the skip path and reuses the earlier output, while 3 draws
        // again.
        if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
            // A fraction of 1.0 stretches the text to the full available width, and this is the
            // only modifier given to AppText.
            androidx.compose.ui.Modifier managedContainer = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            TextAlignment out = new TextAlignment(5);
            // 48 and 261032 are passed exactly as written and differ from TitleText's values,
            // which go with the different second argument.
            AppText.render(text, managedContainer, color, fontSize, style, null, 0L, null, out, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 261032);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
