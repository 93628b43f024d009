/*
 * Captures the arguments of a RemoteCard call, including page count and current page, so that
 * invoking it with a Composer repeats the call with those stored values.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableColorsLambda implements Function2 {
    public final float spacing;
    public final int pageCount;
    public final int currentPage;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final Function2 start;
    public final Function2 center;
    public final Function2 end;

    /**
     * The last parameter, changedFlags, is not stored; the mask RemoteCard receives comes from the
     * constant in invoke instead.
     */
    public ComposableColorsLambda(float spacing, int pageCount, int currentPage, androidx.compose.ui.Modifier.Companion modifier, Function2 start, Function2 center, Function2 end, int changedFlags) {
        this.spacing = spacing;
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.modifier = modifier;
        this.start = start;
        this.center = center;
        this.end = end;
    }

    @Override
    public final Object invoke(Object $composer, Object ignored) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) ignored).getClass();
        // The changed mask is built from a fixed value, so it is the same whatever flags the
        // constructor was given.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1794049);
        RemoteKeypadKt.RemoteCard(this.spacing, this.pageCount, this.currentPage, this.modifier, this.start, this.center, this.end, $composer2, $changed, 0);
        return Unit.INSTANCE;
    }
}
