/*
 * Builds a cached draw step: it renders a cached image at half the node's width, pairs it with a
 * tint filter in the stored color, and returns a draw step that draws the content and then that
 * image through GestureAction.
 */
package app.remote.lambda;

import app.compose.adapters.ConfigValueProvider;

import drawcache.CacheScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import imaging.CachedImage;
import imaging.TintFilter;

public final class ScrollAction implements Function1 {
    public final long color;
    public final boolean mirrored;
    public final Function0 isVisible;

    public ScrollAction(long j, Function0 function0, boolean z) {
        this.color = j;
        this.isVisible = function0;
        this.mirrored = z;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheScope drawWithCache = (CacheScope) obj;
        // The upper 32 bits of the packed size hold the width as float bits.
        float halfWidth = Float.intBitsToFloat((int) (drawWithCache.owner.getSize() >> 32)) / 2.0f;
        // For example, a node 300 pixels wide gives halfWidth 150.0 for the cached image.
        CachedImage image = ConfigValueProvider.getCachedDrawScope(drawWithCache, halfWidth);
        TintFilter filter = new TintFilter(this.color, 5);
        return drawWithCache.drawWithContent(new GestureAction(this.isVisible, this.mirrored, image, filter));
    }
}
