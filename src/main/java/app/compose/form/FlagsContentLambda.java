package app.compose.form;


import app.apps.ui.AppsScreenKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Captures the search bar's inputs and callbacks so SearchBar can be recomposed with them. The
 * second invoke argument is ignored.
 */
public final class FlagsContentLambda implements Function2 {
    public final String query;
    public final boolean enabled;
    public final boolean show;
    public final Function1 onQueryChange;
    public final Function0 onSearch;
    public final Function0 onDelete;
    public final Function0 onToggle;
    public final int mask;
    public FlagsContentLambda(String query, boolean enabled, boolean show, Function1 onQueryChange,
                       Function0 onSearch, Function0 onDelete, Function0 onToggle, int mask) {
        super();
        this.query = query;
        this.enabled = enabled;
        this.show = show;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.onDelete = onDelete;
        this.onToggle = onToggle;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is always set on the captured mask, so even a mask of 0 gives flags of 1.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 0x01);
        Function0 onToggle = this.onToggle;
        String query = this.query;
        boolean enabled = this.enabled;
        boolean show = this.show;
        Function1 onQueryChange = this.onQueryChange;
        Function0 onSearch = this.onSearch;
        Function0 onDelete = this.onDelete;
        // The arguments follow the constructor order, with the composer and flags added at the
        // end. Four callbacks are Function0, so reordering them still compiles but silently swaps
        // them.
        AppsScreenKt.SearchBar(query, enabled, show, onQueryChange, onSearch, onDelete, onToggle, composer, i);
        return Unit.INSTANCE;
    }
}
