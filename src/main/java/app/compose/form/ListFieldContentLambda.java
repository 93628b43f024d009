package app.compose.form;


import app.apps.ui.AppsScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Captures AppList's inputs. The List is held in the field named label and passed as AppList's
 * first argument.
 */
public final class ListFieldContentLambda implements Function2 {
    public final List label;
    public final String query;
    public final boolean enabled;
    public final int show;
    public final Function1 onQueryChange;
    public final Function1 onAppClick;
    public final Modifier modifier;
    public final int mask;
    public ListFieldContentLambda(List label, String query, boolean enabled, int show, Function1 onQueryChange,
                           Function1 onAppClick, Modifier modifier, int mask) {
        super();
        this.label = label;
        this.query = query;
        this.enabled = enabled;
        this.show = show;
        this.onQueryChange = onQueryChange;
        this.onAppClick = onAppClick;
        this.modifier = modifier;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced on top of the captured mask, so 0x10 becomes 0x11.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 0x01);
        Function1 onAppClick = this.onAppClick;
        Function1 onQueryChange = this.onQueryChange;
        Modifier modifier = this.modifier;
        // onQueryChange and onAppClick are both Function1, so swapping their order still compiles
        // but connects the wrong handler.
        AppsScreenKt.AppList(label, query, enabled, show, onQueryChange, onAppClick, modifier, composer, i);
        return Unit.INSTANCE;
    }
}
