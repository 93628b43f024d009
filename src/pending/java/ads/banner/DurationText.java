/*
 * Renders a formatted duration as one Text composable inside a Compose group, or skips the group
 * when Compose reports nothing to redraw.
 */
package ads.banner;

import dramerex.o00O0Oo_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.TextKt;
import app.style.Color2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.AdHelper;

// Shows the formatted duration as small padded text.
public final class DurationText implements Function2 {
    public final long durationMillis;

    public DurationText(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public Object invoke(Object composer, Object value) {
        // With a mask of 2, the inputs are unchanged and bit 0 is clear, so shouldExecute may
        // return false and skipToGroupEnd runs; with 3, bit 0 forces execution.
        int changed = (Integer) value;
        if (!((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            Modifier modifier = PaddingKt.OooO0Oo(Modifier.Companion.OooO0O0, 4, 2);
            // The text comes from AdHelper.formatDuration on the stored milliseconds and is
            // recomputed on every execution.
            String text = AdHelper.formatDuration(durationMillis);
            long fontSize = o00O0Oo_2.OooOOO(12);
            // Gray and the value from o00O0Oo_2.OooOOO(12) are the only styling passed; the
            // trailing three ints are fixed masks.
            TextKt.Text(text,
                    modifier,
                    Color2.Gray,
                    fontSize,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    (Composer) composer,
                    25008,
                    0,
                    262120);
        }

        return Unit.INSTANCE;
    }
}
