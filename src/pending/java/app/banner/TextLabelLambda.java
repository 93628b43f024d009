/*
 * Content lambda that, when the composer must run it, shows text formatted by
 * MeasurementSource.formatDuration from the captured long. It adds a padded modifier, the default
 * text color and a packed value. When skipping is allowed it skips its group instead, so the
 * stored value is not read on that path.
 */
package app.banner;

import text.TextComposables;

import theme.ColorDefaults;

import app.util.SdkHelpers;

import app.ui.support.MeasurementSource;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextLabelLambda implements Function2 {
    public final long titleRes;

    public TextLabelLambda(long titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        int flags = (Integer) changed;
        // (flags & 3) != 2 is false only when the low two bits are exactly 2 (for example flags =
        // 2 or 6), which lets the composer skip; flags & 1 passes the low bit as the second
        // argument.
        if (composerImpl.shouldExecute((flags & 3) != 2, flags & 1)) {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.PaddingKt.OooO0Oo(androidx.compose.ui.Modifier.Companion, 4, 2);
            // titleRes is a long given to formatDuration, not a resource id looked up here.
            String text = MeasurementSource.formatDuration(titleRes);
            long packed = SdkHelpers.packInt(12);
            TextComposables.showText(text, modifier, ColorDefaults.textColor, packed,
                    null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl,
                    25008, 0, 262120);
        } else {
            // Skipping must still consume the group so the composer stays in step; without this
            // call, the group would be left open.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
