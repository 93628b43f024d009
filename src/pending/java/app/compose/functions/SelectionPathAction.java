/*
 * Either places a Placeable or adds a text selection outline to a shared path, depending on the
 * mode fixed at construction. The payload is a Placeable in mode 0 and a PathHolder in every other
 * mode. The selection branch resolves both indexes, checks them against the text and draws the
 * selection path from the layout. It then shifts the path down by the top padding and the
 * context's vertical offset before adding it.
 */
package app.compose.functions;

import android.graphics.Matrix;
import android.graphics.Path;
import app.dispatch6.TextContext;
import app.dispatch6.TextState;
import checks.Preconditions;
import kotlin.Unit;
import graphics.PathHolder;
import textlayout.LayoutResult;

public final class SelectionPathAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final Object payload;
    public final int start;
    public final int end;

    /**
     * Arguments arrive as start, end, mode, payload, unlike the field order.
     */
    public SelectionPathAction(int start, int end, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object a) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                androidx.compose.ui.layout.Placeable.PlacementScope position = (androidx.compose.ui.layout.Placeable.PlacementScope) a;
                androidx.compose.ui.layout.Placeable.PlacementScope.OooOOO(position, (androidx.compose.ui.layout.Placeable) this.payload, this.start, this.end);
                return Unit.INSTANCE;
            }
            default: {
                TextContext context = (TextContext) a;
                TextState state = context.state;
                int copyStart = context.resolveIndex(this.start);
                int copyEnd = context.resolveIndex(this.end);
                CharSequence source = state.text;
                // For text of length 5, resolved indexes 2 and 6 fail this check, and so do 3 and
                // 2.
                if (copyStart < 0 || copyStart > copyEnd || copyEnd > source.length()) {
                    Preconditions.fail(("start(" + copyStart + ") or end(" + copyEnd + ") is out of range [0.." + source.length() + "], or start > end!").toString());
                }
                Path androidPath = new Path();
                LayoutResult layoutResult = state.result;
                layoutResult.layout.getSelectionPath(copyStart, copyEnd, androidPath);
                int padding = layoutResult.topPadding;
                if (padding != 0 && !androidPath.isEmpty()) {
                    androidPath.offset(0.0f, padding);
                }
                // Packs x 0 and offsetY as float bits and unpacks them into the translation, so
                // the matrix only moves the path down by offsetY. With padding 4 and offsetY 10,
                // the outline ends 14 lower in total.
                long offset = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(context.offsetY) & 0xFFFFFFFFL);
                Matrix matrix = new Matrix();
                matrix.setTranslate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));
                androidPath.transform(matrix);
                PathHolder pathHolder = (PathHolder) this.payload;
                // Both bit patterns decode to 0.0f, so the path is added with no further shift.
                float intBitsToFloat = Float.intBitsToFloat((int) 0L);
                float f = Float.intBitsToFloat((int) 0L);
                pathHolder.path.addPath(androidPath, intBitsToFloat, f);
                return Unit.INSTANCE;
            }
        }
    }
}
