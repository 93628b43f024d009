/*
 * Repeats a CrossfadeIcon call from a stored shape, selected flag and changed flags each time it
 * receives a Composer.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Calls CrossfadeIcon again with the captured shape and flag.
 */
public final class SettingsToggleLambda implements Function2 {
    public final androidx.compose.ui.graphics.Shape shape;
    public final boolean selected;
    public final int flags;

    public SettingsToggleLambda(androidx.compose.ui.graphics.Shape shape, boolean selected, int flags) {
        this.shape = shape;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags; for example, flags
        // 6 become 7 before conversion.
        PlayerOverlayKt.CrossfadeIcon(this.shape, this.selected, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
