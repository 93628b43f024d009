/*
 * Stores an icon resource id and a label so that StatusRow can be called again with them from a
 * Composer.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Calls StatusRow again with the captured icon and label.
 */
public final class LabelWithCodeLambda implements Function2 {
    public final int iconRes;
    public final String label;

    public LabelWithCodeLambda(int i, String str, int i2) {
        this.iconRes = i;
        this.label = str;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // No flags are captured, so the changed value is always built from the constant 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PlayerOverlayKt.StatusRow(this.iconRes, this.label, composer, changed);
        return Unit.INSTANCE;
    }
}
