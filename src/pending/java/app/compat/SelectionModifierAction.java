/*
 * Draw-cache block that builds the handle image and a color filter, then returns a draw callback
 * that uses them. The image is sized from half of the cached width. The filter is built from the
 * stored long and 5, and both go to TextLayoutAction together with the visibility provider and the
 * anchored flag.
 */
package app.compat;

public final class SelectionModifierAction implements kotlin.jvm.functions.Function1 {
    /**
     * Passed unchanged into the color filter; it is not used as a position here.
     */
    public final long offset;
    public final kotlin.jvm.functions.Function0 textProvider;
    public final boolean isAnchored;

    public SelectionModifierAction(long offset, kotlin.jvm.functions.Function0 textProvider, boolean isAnchored) {
        this.offset = offset;
        this.textProvider = textProvider;
        this.isAnchored = isAnchored;
    }

    @Override
    public final Object invoke(Object $this$composed) {
        // For example, a cached width of 48.0 gives the handle image an argument of 24.0.
        drawcache.CacheDrawScope cacheScope = (drawcache.CacheDrawScope) $this$composed;
        // Half of the width, taken from the upper 32 bits of the packed size.
        graphics.ImageBitmap handleImage = selectionui.SelectionHandleUi.createHandleImage(cacheScope, Float.intBitsToFloat((int) (cacheScope.cacheParams.getSize() >> 32)) / 2.0f);
        // Created once per run of this block and shared by every draw that the returned callback
        // makes.
        graphics.ColorFilter colorFilter = new graphics.ColorFilter(this.offset, 5);
        return cacheScope.onDrawWithContent(new TextLayoutAction(this.textProvider, this.isAnchored, handleImage, colorFilter));
    }
}
