/*
 * Packs six behaviours into one zero-argument function. An integer kind, fixed at construction
 * with two captured values, picks the behaviour. Calling invoke casts both values to the types
 * that kind expects. It then either computes a packed point or forwards the values to another
 * callback, UI helper or SDK routine. Kind 0 reads the selection manager's drag position, dragged
 * handle, selection and text layout to place a handle on a text line. Kinds 1, 2 and 4 return
 * Unit, while 3 and the default case return whatever the called routine returns.
 */
package app.remote.lambda;

import android.view.View;

import com.chartboost.sdk.impl.od;
import com.inmobi.media.Nq;
import com.inmobi.media.Oq;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

import ads.init.RecommendAppItem;
import app.callbacks.HandleType;
import app.callbacks.LayoutState;
import app.callbacks.OffsetBounds;
import app.cast.compose.AnnotatedText;
import app.cast.compose.LineLayout;
import app.cast.compose.PathStyle;
import app.cast.compose.RangeBits;
import app.functions2.ActionHandler;
import app.functions2.ObservableValue;
import app.input.InputMode;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.ActionsSheetKt;
import kotlin.Unit;
import geometry.Dimension;
import numbers.MathUtil;
import units.PackedIntOffset;

/**
 * Zero-argument function whose behaviour is chosen by {@code kind}:
 * computing a selection handle position, sending remote actions, or
 * forwarding to SDK callbacks with the two captured values.
 */
public final class ActionDispatcher implements callables.Function0 {
    /**
     * Receiver of the call, cast per kind: the selection manager, key handler, one-argument
     * callback, or SDK object.
     */
    public final Object first;

    public final int kind;

    /**
     * Argument of the call; in kind 0 it is a holder whose value is the handle size as a packed
     * offset.
     */
    public final Object second;

    public ActionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        Object argument = this.second;
        Object outer = this.first;
        switch (kind) {
            case 0: {
                // The upper 32-bit half of this size is compared below; a size of zero skips that
                // comparison entirely.
                long handleSize = ((PackedIntOffset) ((ActionHandler) argument).getValue()).packed;
                SelectionManager manager = (SelectionManager) outer;
                Dimension dragPosition = manager.dragPosition();
                // Packed "unspecified" position, returned when nothing can be computed.
                long result = 9205357640488583168L;
                if (dragPosition == null) {
                    return new Dimension(result);
                }
                AnnotatedText transformed = manager.transformedText();
                if ((transformed == null) || (transformed.text.length() == 0)) {
                    return new Dimension(result);
                }
                HandleType handle = (HandleType) ((ObservableValue) manager.draggingHandle).getValue();
                // A null handle maps to -1, which returns the unspecified point like the other
                // early exits.
                int mapping = handle == null ? -1 : ScrollBounds.WhenMappings.$SwitchMap$app$callbacks$HandleType[handle.ordinal()];
                if (mapping == -1) {
                    return new Dimension(result);
                }
                long selectionEdge;
                // Mappings 1 and 2 take the upper 32 bits of the packed selection, mapping 3 the
                // lower 32 bits; any other mapping throws.
                if (mapping != 1 && mapping != 2) {
                    if (mapping != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    long selection = manager.currentValue().selection;
                    int rangeMarker = RangeBits.marker;
                    selectionEdge = selection & 4294967295L;
                } else {
                    long selection = manager.currentValue().selection;
                    int rangeMarker = RangeBits.marker;
                    selectionEdge = selection >> 32;
                }
                int edgeOffset = (int) selectionEdge;
                LayoutState layoutState = manager.layoutState;
                if (layoutState == null) {
                    return new Dimension(result);
                }
                OffsetBounds textBounds = layoutState.layoutResult();
                if (textBounds == null) {
                    return new Dimension(result);
                }
                LayoutState currentState = manager.layoutState;
                if (currentState == null) {
                    return new Dimension(result);
                }
                AnnotatedText textToDraw = currentState.delegate.text;
                if (textToDraw == null) {
                    return new Dimension(result);
                }
                // The raw selection offset is mapped into the transformed text, then clamped to
                // the range 0 to length so that an offset past the end still finds a line.
                int transformedOffset = manager.offsetMapping.toTransformed(edgeOffset);
                int clampedOffset = MathUtil.clampInt(transformedOffset, 0, textToDraw.text.length());
                float dragX = Float.intBitsToFloat((int) (textBounds.toLocal(dragPosition.packed) >> 32));
                PathStyle textLayout = textBounds.layout;
                LineLayout lines = textLayout.lines;
                int line = lines.lineForOffset(clampedOffset);
                float lineLeft = textLayout.lineLeft(line);
                float lineRight = textLayout.lineRight(line);
                // The drag x is pinned inside the line's horizontal extent; taking min and max
                // keeps the clamp valid even when lineLeft exceeds lineRight.
                float snappedX = MathUtil.clampFloat(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                // A point is only reported when the drag is within half the size's upper half of
                // the line. Example: 40 gives a threshold of 20. With the line spanning 0 to 100
                // and dragX 130, snappedX is 100 and the gap of 30 exceeds 20, so the result stays
                // unspecified. Integer division makes 41 also give 20.
                if (PackedIntOffset.isEqual(handleSize, 0L) || !(Math.abs(dragX - snappedX) > (int) (handleSize >> 32) / 2)) {
                    float lineTop = lines.lineTop(line);
                    float centerY = (lines.lineBottom(line) - lineTop) / 2 + lineTop;
                    // Packs snappedX into the upper 32 bits and the vertical middle of the line
                    // into the lower 32 bits.
                    result = ((long) Float.floatToRawIntBits(snappedX) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L);
                }
                return new Dimension(result);
            }
            case 1: {
                // The sheet is dismissed before the HOME key is sent.
                ActionsSheetKt.dismiss((ActionHandler) argument);
                ((RemoteKeyHandler) outer).sendKey(RemoteKey.HOME);
                return Unit.INSTANCE;
            }
            case 2: {
                ((callables.Function1) outer).invoke((InputMode) argument);
                return Unit.INSTANCE;
            }
            case 3: {
                return od.j((od) outer, (JSONObject) argument);
            }
            case 4: {
                ((callables.Function1) outer).invoke((RecommendAppItem) argument);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 4 lands here.
                return Oq.a((View) outer, (Nq) argument);
            }
        }
    }
}
