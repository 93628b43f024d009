/*
 * Dispatches three restartable composable bodies by kind, and each one recomputes its changed
 * flags and calls one renderer: kind 0 draws annotated text items, kind 1 composes one item of an
 * ItemProvider, and any other kind composes spacer content. The meaning of target, items and flags
 * depends on kind.
 */
package app.dispatch5;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.lazy.ItemProvider;
import app.spacer.Spacer;
import app.dispatch6.AnnotatedText;

public final class ItemsLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final Object items;
    public final int flags;

    public ItemsLambda(int flags, int kind, Object target, Object items) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        Integer changed = (Integer) p2;
        switch (kind) {
            case 0:
                {
                    // The incoming changed value is only dereferenced, so a null throws; the
                    // renderer gets flags rebuilt from the stored field instead.
                    changed.intValue();
                    int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    AppLogger.renderItems((AnnotatedText) this.target, (List) this.items, composer, updated);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changed.getClass();
                    int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // In kind 1 the flags field carries the item index and items carries the key,
                    // so index 3 with key "a" renders item 3 under that key.
                    int index = this.flags;
                    Object key = this.items;
                    ((ItemProvider) this.target).Item(index, key, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changed.getClass();
                    int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    Spacer.spacerContent((Function0) this.target, (androidx.compose.ui.Modifier) this.items,
                            composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Always builds a kind 1 instance; the last argument is not stored.
     */
    public ItemsLambda(ItemProvider itemProvider, int flags, Object items, int ignored) {
        this.kind = 1;
        this.target = itemProvider;
        this.flags = flags;
        this.items = items;
    }
}
