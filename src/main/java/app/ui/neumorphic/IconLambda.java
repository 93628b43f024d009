package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Calls IndexedClickableItem again with the captured arguments. flags and mask are kept separately
 * and passed as two trailing ints.
 */
public final class IconLambda implements Function2 {
    public final int iconRes;
    public final Function0 style;
    public final Modifier color;
    public final float size;
    public final float padding;
    public final boolean visible;
    public final float start;
    public final float end;
    public final boolean selected;
    public final int flags;
    public final int mask;

    public IconLambda(int iconRes, Function0 style, Modifier color, float size, float padding, boolean visible, float start, float end, boolean selected, int flags, int mask) {
        this.iconRes = iconRes;
        this.style = style;
        this.color = color;
        this.size = size;
        this.padding = padding;
        this.visible = visible;
        this.start = start;
        this.end = end;
        this.selected = selected;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // flags gets its low bit set before conversion, so 2 becomes 3. mask is not altered.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonsKt.IndexedClickableItem(this.iconRes, this.style, this.color, this.size, this.padding, this.visible, this.start, this.end, this.selected, composer, changed, this.mask);
        return Unit.INSTANCE;
    }
}
