package app.apps.ui;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Replays AppList with the captured arguments. The fields go in constructor order, followed by the
 * composer and the flags.
 */
public final class ListComposableLambda implements Function2 {

    public final int changed;

    public ListComposableLambda(List items,
                                String title,
                                boolean selected,
                                int selectedIndex,
                                Function1 onSelect,
                                Function1 onDismiss,
                                Modifier modifier,
                                int changed) {
        this.items = items;
        this.title = title;
        this.selected = selected;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    public final Function1 onSelect;
    public final List items;
    public final String title;
    public final boolean selected;
    public final int selectedIndex;
    public final Function1 onDismiss;
    public final Modifier modifier;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        final Composer composer = (Composer) rawComposer;
        // rawChanged is not read. Bit 0 of the stored changed value is forced on before
        // conversion, so a stored 2 becomes 3.
        final int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppsScreenKt.AppList(this.items, this.title, this.selected,
                this.selectedIndex, this.onSelect, this.onDismiss, this.modifier,
                composer, flags);

        return Unit.INSTANCE;
    }

}
