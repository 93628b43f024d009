package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TitleLambda implements Function2 {
    public final String title;
    public final Function0 style;
    public final Modifier color;
    public final float width;
    public final float height;
    public final boolean visible;

    /**
     * The trailing int argument is ignored.
     */
    public TitleLambda(String str, Function0 function0, Modifier color, float f, float f2, boolean z, int i) {
        this.title = str;
        this.style = function0;
        this.color = color;
        this.width = f;
        this.height = f2;
        this.visible = z;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The fixed value 391 is always used. Nothing captured affects the flags passed to
        // ClickableTag.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
        ButtonsKt.ClickableTag(this.title, this.style, this.color, this.width, this.height, this.visible, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
