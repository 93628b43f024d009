/*
 * Replays a CategoryTabs call for the Compose runtime with the stored item list, selected index
 * and selection callback. invoke casts its first argument to the Composer and ignores the second's
 * value.
 */
package app.cast.ui;

import kotlin.Unit;

public final class ListComposable implements kotlin.jvm.functions.Function2 {
    public final java.util.List items;
    public final int index;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int flags;

    public ListComposable(
            java.util.List items,
            int index,
            kotlin.jvm.functions.Function1 onSelect,
            int flags) {
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).intValue();
        // Bit 0 is ORed in before updateChangedFlags, so the replayed CategoryTabs call is treated
        // as forced.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        MediaBrowseSceneKt.CategoryTabs(items, index, onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
