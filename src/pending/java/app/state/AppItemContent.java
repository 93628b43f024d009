/*
 * Packs the arguments of one of two composable calls into a callback, so the call can be replayed
 * later with only a Composer. The constructor used decides the mode and which type each of the
 * four shared fields holds. invoke casts the fields back to those types, so they have to be set
 * through these constructors.
 */
package app.state;

import androidx.compose.runtime.Composer;
import app.apps.ui.AppsScreenKt;
import kotlin.Unit;
import com.dalvevan.lg.remote.feature.channel.apps.AppItem;

public final class AppItemContent implements kotlin.jvm.functions.Function2 {

    public final Object item;
    public final int index;
    public final Object key;
    public final Object extra;
    // 0 renders a lazy layout item, 1 renders an app item row
    public final int mode;

    public AppItemContent(androidx.compose.foundation.lazy.layout.OooO0OO_2 layoutItem, Object key, int index, Object extra, int changed) {
        this.mode = 0;
        this.item = layoutItem;
        this.key = key;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Both callbacks reuse the key and extra fields, so in mode 1 key holds the primary action and
     * extra the secondary one.
     */
    public AppItemContent(AppItem item, int index, app.functions.Callback primaryAction, app.functions.Callback secondaryAction, int changed) {
        this.mode = 1;
        this.item = item;
        this.index = index;
        this.key = primaryAction;
        this.extra = secondaryAction;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Modes other than 1 take the lazy layout branch; the second argument is never read in
        // either branch.
        switch (mode){
            case 1: {
                Composer composer = (Composer) p0;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AppsScreenKt.AppItemRow((AppItem) this.item, this.index, (app.functions.Callback) this.key, (app.functions.Callback) this.extra, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer c = (Composer) p0;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LazyLayoutItem.render((androidx.compose.foundation.lazy.layout.OooO0OO_2) this.item, this.key, this.index, this.extra, c, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
