/*
 * Captures the page count, current page, modifier and colour of a PageIndicator call, so invoking
 * it with a Composer draws the indicator again with those values.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSizedLambda implements Function2 {
    public final int pageCount;
    public final int currentPage;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final long color;
    public final int changed;

    /**
     * Values are forwarded to PageIndicator in constructor order: pageCount, currentPage, the
     * modifier, then color.
     */
    public ComposableSizedLambda(int pageCount, int currentPage, androidx.compose.ui.Modifier.Companion modifier, long color, int changed) {
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // Only changed reaches the mask, with its low bit set; the Integer argument is just
        // type-checked by the cast before it.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The trailing 0 is constant and does not come from any stored field.
        RemoteKeypadKt.PageIndicator(this.pageCount, this.currentPage, this.modifier, this.color, composer2, i, 0);
        return Unit.INSTANCE;
    }
}
