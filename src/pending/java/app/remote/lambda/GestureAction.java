/*
 * Draws the node's own content first. Then, if the isVisible supplier returns true, it draws a
 * cached image with a tint filter on top, mirrored horizontally when requested. On the mirrored
 * path it saves the canvas, transforms the draw state and hands it back in a finally block.
 */
package app.remote.lambda;

import app.crypto.serialization.AeadProtoSerialization;

import drawing.ContentDrawer;
import drawing.DrawHelpers;
import drawing.DrawState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import imaging.CachedImage;
import imaging.TintFilter;

import kotlin.Unit;

public final class GestureAction implements Function1 {

    public final boolean mirrored;

    public final CachedImage image;
    public final TintFilter filter;
    public final Function0 isVisible;

    public GestureAction(Function0 function0, boolean z, CachedImage image, TintFilter filter) {
        this.isVisible = function0;
        this.mirrored = z;
        this.image = image;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawer onPointerEvent = (ContentDrawer) obj;
        onPointerEvent.drawContent();
        // The supplier is read on every draw, so a change in visibility shows without rebuilding
        // this object, and the content is drawn even when the overlay is hidden.
        if (!((Boolean) this.isVisible.invoke()).booleanValue()) {
            return Unit.INSTANCE;
        }
        CachedImage image = this.image;
        TintFilter filter = this.filter;
        if (this.mirrored) {
            long center = onPointerEvent.center();
            DrawState drawState = onPointerEvent.drawState();
            // The size is read before the transform, so rewindAndSet gets the value from before
            // the flip; the finally block runs it even if drawing throws.
            long previousSize = drawState.getSize();
            drawState.getCanvas().save();
            try {
                // Flip horizontally around the center before drawing.
                drawState.transform.scale(-1.0f, 1.0f, center);
                DrawHelpers.drawImage(onPointerEvent, image, 0L, 0.0f, filter, 0, 46);
            } finally {
                AeadProtoSerialization.rewindAndSet(drawState, previousSize);
            }
        } else {
            DrawHelpers.drawImage(onPointerEvent, image, 0L, 0.0f, filter, 0, 46);
        }
        return Unit.INSTANCE;
    }
}
