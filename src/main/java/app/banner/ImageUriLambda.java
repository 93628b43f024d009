/*
 * Wraps a later call to IconButtonKt.IconButton in a two-argument function that takes a composer
 * and a changed value. The replay takes no flags from its caller, so every run passes the same
 * adjusted mask.
 */
package app.banner;


import android.net.Uri;
import ads.banner.IconButtonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

/**
 * Replays IconButton with the action, modifier, Uri and duration captured at construction.
 */
public final class ImageUriLambda implements Function2 {
    public final Function0 action;
    public final androidx.compose.ui.Modifier modifier;
    public final Uri uri;
    /**
     * Passed to IconButton unchanged as its fourth argument, right after uri.
     */
    public final long durationMillis;

    public ImageUriLambda(Function0 action, androidx.compose.ui.Modifier modifier,
                          Uri uri, long durationMillis, int changedFlags) {
        this.action = action;
        this.modifier = modifier;
        this.uri = uri;
        this.durationMillis = durationMillis;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The input to updateChangedFlags is the fixed constant 49, not a captured value, so the
        // mask does not vary between runs.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        IconButtonKt.IconButton(action, modifier, uri, durationMillis, composerImpl, updated);
        return Unit.INSTANCE;
    }
}
