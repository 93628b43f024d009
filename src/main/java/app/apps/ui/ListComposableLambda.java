/*
 * Captures the arguments of AppsScreenKt.AppList so the list composable can be called again later
 * with only a Composer. invoke replays the stored values in their original order and derives its
 * flag bits from the stored changed value.
 */
package app.apps.ui;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ListComposableLambda implements Function2 {

    /**
     * Changed bits from the original call; invoke reuses these rather than its rawChanged
     * argument.
     */
    public final int changed;

    public ListComposableLambda(List apps,
                                String query,
                                boolean isWideScreen,
                                int favoriteCount,
                                Function1 onAppClick,
                                Function1 onFavoriteClick,
                                Modifier modifier,
                                int changed) {
        this.apps = apps;
        this.query = query;
        this.isWideScreen = isWideScreen;
        this.favoriteCount = favoriteCount;
        this.onAppClick = onAppClick;
        this.onFavoriteClick = onFavoriteClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    public final Function1 onAppClick;
    public final List apps;
    public final String query;
    public final boolean isWideScreen;
    public final int favoriteCount;
    public final Function1 onFavoriteClick;
    public final Modifier modifier;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        final Composer composer = (Composer) rawComposer;
        // Sets the lowest bit before normalizing, so a stored 6 becomes 7 and a stored 7 stays 7;
        // the second invoke argument is ignored.
        final int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppsScreenKt.AppList(this.apps, this.query, this.isWideScreen,
                this.favoriteCount, this.onAppClick, this.onFavoriteClick, this.modifier,
                composer, flags);

        return Unit.INSTANCE;
    }

}
