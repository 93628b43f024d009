/*
 * Stores a title, click callback, modifier, size, elevation and enabled state, and repeats one
 * ClickableTag call with them on each invoke with a Composer.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TitleLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float size;
    public final float elevation;
    public final boolean enabled;

    public TitleLambda(String str, Function0 function0, Modifier modifier, float f, float f2, boolean z, int i) {
        this.title = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.size = f;
        this.elevation = f2;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The changed value comes from the fixed 391 rather than from any stored field, so every
        // repeated call passes the same flags whatever the caller first supplied.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
        ButtonsKt.ClickableTag(this.title, this.onClick, this.modifier, this.size, this.elevation, this.enabled, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
