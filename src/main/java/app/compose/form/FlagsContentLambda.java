/*
 * Replays a search bar's captured state and handlers into AppsScreenKt.SearchBar when invoked with
 * a Composer, so the composition can redraw it with the same values. The query text, two display
 * booleans and three no-argument callbacks plus one one-argument callback are fixed at
 * construction; only the composer changes between calls, and the second argument is ignored.
 */
package app.compose.form;


import app.apps.ui.AppsScreenKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagsContentLambda implements Function2 {
    public final String query;
    public final boolean isTextInputActive;
    public final boolean showClear;
    public final Function1 onQueryChange;
    public final Function0 onCancelClick;
    public final Function0 onClearClick;
    public final Function0 onDoneClick;
    public final int mask;
    public FlagsContentLambda(String query, boolean isTextInputActive, boolean showClear, Function1 onQueryChange,
                       Function0 onCancelClick, Function0 onClearClick, Function0 onDoneClick, int mask) {
        super();
        this.query = query;
        this.isTextInputActive = isTextInputActive;
        this.showClear = showClear;
        this.onQueryChange = onQueryChange;
        this.onCancelClick = onCancelClick;
        this.onClearClick = onClearClick;
        this.onDoneClick = onDoneClick;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // mask is the flags value captured at construction; OR-ing in 0x01 sets bit 0 on every
        // call, so a mask of 6 becomes 7 before updateChangedFlags sees it.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 0x01);
        AppsScreenKt.SearchBar(this.query, this.isTextInputActive, this.showClear, this.onQueryChange, this.onCancelClick, this.onClearClick, this.onDoneClick, composer, i);
        return Unit.INSTANCE;
    }
}
