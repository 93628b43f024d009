package app.compose.form;


import app.apps.ui.AppsScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Captures AppList's inputs. The List is held in the field named apps and passed as AppList's
 * first argument.
 */
public final class ListFieldContentLambda implements Function2 {
    public final List apps;
    public final String query;
    public final boolean isWideScreen;
    public final int favoriteCount;
    public final Function1 onAppClick;
    public final Function1 onFavoriteClick;
    public final Modifier modifier;
    public final int mask;
    public ListFieldContentLambda(List apps, String query, boolean isWideScreen, int favoriteCount, Function1 onAppClick,
                           Function1 onFavoriteClick, Modifier modifier, int mask) {
        super();
        this.apps = apps;
        this.query = query;
        this.isWideScreen = isWideScreen;
        this.favoriteCount = favoriteCount;
        this.onAppClick = onAppClick;
        this.onFavoriteClick = onFavoriteClick;
        this.modifier = modifier;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced on top of the captured mask, so 0x10 becomes 0x11.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 0x01);
        Function1 onFavoriteClick = this.onFavoriteClick;
        Function1 onAppClick = this.onAppClick;
        Modifier modifier = this.modifier;
        // onAppClick and onFavoriteClick are both Function1, so swapping their order still
        // compiles but connects the wrong handler.
        AppsScreenKt.AppList(apps, query, isWideScreen, favoriteCount, onAppClick, onFavoriteClick, modifier, composer, i);
        return Unit.INSTANCE;
    }
}
