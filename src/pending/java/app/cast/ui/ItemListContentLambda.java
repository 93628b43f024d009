/*
 * Replays a tab list, the selected tab index and a one-argument callback into
 * MediaBrowseScene.categoryTabs with the Composer it receives; the second invoke argument is
 * ignored.
 */
package app.cast.ui;


import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ItemListContentLambda implements Function2 {
    public final List tabs;
    public final int tabIndex;
    public final Function1 callback;
    public final int mask;
    public ItemListContentLambda(List tabs, int index, Function1 callback, int mask) {
        super();
        this.tabs = tabs;
        this.tabIndex = index;
        this.callback = callback;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored mask with bit 0 forced on becomes the flags, so a mask of 0 passes 1.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 0x01);
        MediaBrowseScene.categoryTabs(this.tabs, this.tabIndex, this.callback, composer, i);
        return Unit.INSTANCE;
    }
}
