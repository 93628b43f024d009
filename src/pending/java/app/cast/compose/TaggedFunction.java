/*
 * Two-argument function object whose invoke branches on a kind fixed at construction. Kind 0 turns
 * a selection into a key-and-item array, kind 1 checks its argument types and returns Unit, and
 * kind 2 emits a loading icon or skips the composable group. Any other kind hands both arguments
 * to a binding adapter.
 */
package app.cast.compose;

import app.remote.state.ArrayFactory;
import app.state.AppState;
import callback.CallbackOwner;
import app.cast.compose.TwoWayConverters;
import selection.Selection;
import ui.channel.loading.LoadingIconKt;

import remote.common.ui.BaseBindingRcvAdapter;

/** Two-argument function whose behaviour is chosen by {@link #kind}. */
public final class TaggedFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public TaggedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                AppState thiz = (AppState) arg1;
                Object[] values = new Object[2];
                Selection selection = (Selection) arg2;
                int index = selection.index;
                // The key wraps only the index, and the item goes in slot 1, so the array is
                // always [key, item].
                values[0] = new Selection.Key(index);
                TwoWayConverters converter = SelectionConverters.converter;
                values[1] = selection.item;
                return ArrayFactory.create(values);
            case 1:
                ((Boolean) arg1).getClass();
                String name = (String) arg2;
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) arg1;
                int $changed = (Integer) arg2;
                // For $changed = 2 the first argument is false and the second is 0. For $changed =
                // 3 they are true and 1.
                if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    LoadingIconKt.LoadingIcon(null, $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                return BaseBindingRcvAdapter.invokeBinding(arg1, arg2);
        }
    }

    /**
     * The owner is ignored, and kind is always set to 1.
     */
    public TaggedFunction(CallbackOwner owner) {
        this.kind = 1;
    }
}
