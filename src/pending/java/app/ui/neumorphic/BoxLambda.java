/*
 * Holds a click callback, a modifier, two packed long values and two int values, and repeats one
 * NeumorphicPressableBox call with them whenever it gets a Composer.
 */
package app.ui.neumorphic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BoxLambda implements Function2 {
    public final Modifier alignment;
    public final int content;
    public final int depth;
    public final long elevation;
    public final Function0 onClick;
    public final long maxWidth;

    /**
     * The first long is stored as elevation and the second as maxWidth, and invoke passes
     * elevation before maxWidth, so the constructor's order reaches NeumorphicPressableBox. The
     * first int lands in depth and the last in content.
     */
    public BoxLambda(Function0 function0, Modifier alignment, long j, long j2, int i, int i2, int i3) {
        this.onClick = function0;
        this.alignment = alignment;
        this.elevation = j;
        this.maxWidth = j2;
        this.depth = i;
        this.content = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerCompat = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        long j = this.maxWidth;
        long j2 = this.elevation;
        Modifier alignment = this.alignment;
        Function0 onClick = this.onClick;
        NeumorphicPressableBoxKt.NeumorphicPressableBox(onClick, alignment, j2, j, this.depth, composerCompat, changedFlags, this.content);
        return Unit.INSTANCE;
    }
}
