/*
 * Holds the state and callbacks for AppsScreenKt.SearchBar and replays that call when invoked with
 * a Composer. The stored state is the text, whether input is active and whether clear is shown,
 * along with four handlers. Flags come from the stored changed value, never from the second invoke
 * argument.
 */
package app.apps.ui;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ToggleComposableLambda implements Function2 {

    /**
     * Captured bits of the original SearchBar call, read only in invoke.
     */
    public final int changed;

    public ToggleComposableLambda(String searchText,
                                  boolean isTextInputActive,
                                  boolean showClear,
                                  Function1 onSearchTextChange,
                                  Function0 onCancelClick,
                                  Function0 onClearClick,
                                  Function0 onDoneClick,
                                  int changed) {
        this.searchText = searchText;
        this.isTextInputActive = isTextInputActive;
        this.showClear = showClear;
        this.onSearchTextChange = onSearchTextChange;
        this.onCancelClick = onCancelClick;
        this.onClearClick = onClearClick;
        this.onDoneClick = onDoneClick;
        this.changed = changed;
    }

    public final Function0 onDoneClick;
    public final String searchText;
    public final boolean isTextInputActive;
    public final boolean showClear;
    public final Function1 onSearchTextChange;
    public final Function0 onCancelClick;
    public final Function0 onClearClick;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        final Composer composer = (Composer) rawComposer;
        // ORing in 1 sets the lowest bit, so even a stored 0 produces 1 before updateChangedFlags
        // normalizes it.
        final int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppsScreenKt.SearchBar(this.searchText,
                this.isTextInputActive, this.showClear, this.onSearchTextChange, this.onCancelClick,
                this.onClearClick, this.onDoneClick, composer,
                flags);

        // Unit.INSTANCE satisfies the Object return type of Function2.
        return Unit.INSTANCE;
    }

}
