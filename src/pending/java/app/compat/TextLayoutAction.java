/*
 * Draw callback that paints the content first and then, when the provider reports true, draws the
 * stored image with the stored color filter on top. When isSelectionActive is set, the image is
 * mirrored horizontally about the center of the draw area. This happens inside a canvas save that
 * the finally block restores, so the flip cannot leak into later drawing.
 */
package app.compat;

import drawing.CanvasDrawScope.DrawContext;

public final class TextLayoutAction implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 textState;
    public final boolean isSelectionActive;
    /**
     * The image drawn over the content.
     */
    public final graphics.ImageBitmap textRange;
    /**
     * The color filter applied to that image.
     */
    public final graphics.ColorFilter selectionRange;

    public TextLayoutAction(kotlin.jvm.functions.Function0 textState, boolean isSelectionActive, graphics.ImageBitmap textRange, graphics.ColorFilter selectionRange) {
        this.textState = textState;
        this.isSelectionActive = isSelectionActive;
        this.textRange = textRange;
        this.selectionRange = selectionRange;
    }

    @Override
    public final Object invoke(Object $this$onDrawWithContent) {
        drawing.ContentDrawScope drawScope = (drawing.ContentDrawScope) $this$onDrawWithContent;
        // Content is drawn before the check, so it still appears when the image is hidden, and the
        // image always lands above it.
        drawScope.drawContent();
        // Read on every draw, so a change in the provider shows on the next frame without
        // rebuilding this callback; a non-Boolean result fails the cast.
        boolean show = ((Boolean) this.textState.invoke()).booleanValue();
        if (!show) {
            return kotlin.Unit.INSTANCE;
        }
        graphics.ImageBitmap textLayout = this.textRange;
        graphics.ColorFilter selectionRange = this.selectionRange;
        if (this.isSelectionActive) {
            // Scaling by -1 about the center maps x to 2·cx − x and leaves y unchanged. For
            // example, with cx = 50, a point at x = 10 lands at x = 90.
            long center = drawScope.getCenter();
            DrawContext drawContext = drawScope.getDrawContext();
            // Kept so that the restore call can put back the draw size along with the canvas
            // state.
            long previousSize = drawContext.getSize();
            drawContext.getCanvas().save();
            try {
                // Mirror horizontally around the center before drawing.
                drawContext.transform.scale(-1.0f, 1.0f, center);
                drawing.DrawScope.drawImage(drawScope, textLayout, 0L, 0.0f, selectionRange, 0, 46);
            } finally {
                // Runs even if drawing throws, undoing both the save and the mirror scale.
                drawutil.DrawTransforms.restore(drawContext, previousSize);
            }
        } else {
            // Without an active selection, the image is drawn unmirrored with the same arguments.
            drawing.DrawScope.drawImage(drawScope, textLayout, 0L, 0.0f, selectionRange, 0, 46);
        }
        return kotlin.Unit.INSTANCE;
    }
}
