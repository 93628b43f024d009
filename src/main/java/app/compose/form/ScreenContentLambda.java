/*
 * Captures the apps screen's state, selection and callbacks and passes them, with the Composer
 * from its first argument, to AppsScreenKt.AppsScreen each time it is invoked. The second argument
 * is ignored. All inputs are final fields fixed in the constructor, so repeated calls render from
 * the same snapshot.
 */
package app.compose.form;


import app.apps.ui.AppsScreenKt;
import app.apps.ui.AppsUiState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda implements Function2 {
    public final AppsUiState value;
    public final boolean selected;
    public final int selectedIndex;
    public final Function0 onConnect;
    public final Function0 onRefresh;
    public final Function1 onAppClick;
    public final Function0 onSearch;
    public final Function0 onCancel;
    public final Function1 onDelete;
    public final Function1 onSelect;
    public ScreenContentLambda(AppsUiState value, boolean selected, int selectedIndex, Function0 onConnect,
                        Function0 onRefresh, Function1 onAppClick,
                        Function0 onSearch, Function0 onCancel, Function1 onDelete,
                        Function1 onSelect, int mask) {
        super();
        this.value = value;
        this.selected = selected;
        this.selectedIndex = selectedIndex;
        this.onConnect = onConnect;
        this.onRefresh = onRefresh;
        this.onAppClick = onAppClick;
        this.onSearch = onSearch;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unlike the lambdas that OR a stored mask with 0x01, the flags here are the fixed value
        // 385 on every call; 385 is odd, so bit 0 is set just as in those.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        Function1 onDelete = this.onDelete;
        Function1 onSelect = this.onSelect;
        // onAppClick, onDelete and onSelect are all Function1, so reordering them here would still
        // compile but wire the wrong handler.
        AppsScreenKt.AppsScreen(value, selected, selectedIndex, onConnect, onRefresh, onAppClick, onSearch, onCancel, onDelete, onSelect, composer, i);
        return Unit.INSTANCE;
    }
}
