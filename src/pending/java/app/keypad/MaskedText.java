/*
 * Draws a single "*" through AppText with fixed weight and alignment. The stored timeoutMillis
 * fills the third argument, the same slot SubtitleText and TitleText fill with a color, and the
 * value from OooOOO(12) fills the fourth, where they pass fontSize.
 */
package app.keypad;

import dramerex.o00O0Oo_2;
import app.compose.AppText;
import app.graphics.font.TextWeight;
import kotlin.jvm.functions.Function2;
import typography.TextAlignment;

public final class MaskedText implements Function2 {
    public final long timeoutMillis;

    public MaskedText(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Object invoke(Object lhs, Object rhs) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) lhs;
        final int changed = (Integer) rhs;
        // When the low two bits of changed are 2 and bit 0 is clear, drawing may be skipped and
        // the previous output kept.
        if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
            long maskLength = o00O0Oo_2.OooOOO(12);
            TextWeight weight = TextWeight.PRESET;
            // Alignment 5 matches the value SubtitleText and TitleText use.
            TextAlignment out = new TextAlignment(5);
            AppText.render("*", null, timeoutMillis, maskLength, weight, null, 0L, null, out, 0L, 0, false, 0, 0, null, null, composer, 1597446, 0, 261034);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
