/*
 * Three-argument callback bound to one TextFieldState. Unless the third argument is true, both
 * offsets are first translated through the state's offset mapper. The request is ignored when the
 * state is disabled or the range equals the current selection. Out-of-range offsets hide the
 * toolbar and clear the handle state without updating the value. Valid offsets either do the same
 * or enter selection mode, then push a new value with the packed range through onValueChange.
 */
package app.crypto.serialization2;

import app.callbacks.ObservableValue;
import app.cast.compose.TextRanges;
import app.core.MiscHelpers;
import app.frame.DrawScope;
import app.remote.lambda.SelectionManager;

import kotlin.jvm.functions.Function3;

/**
 * Applies a requested selection (start, end, flag) to the text field state and returns
 * whether the selection was changed.
 */
public final class SelectionChangeLambda implements Function3 {

    public final TextFieldState state;

    public SelectionChangeLambda(TextFieldState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object startChange, Object endChange, Object fromGestureKb) {
        int start = ((Integer) startChange).intValue();
        int end = ((Integer) endChange).intValue();
        final boolean fromGesture = ((Boolean) fromGestureKb).booleanValue();
        final TextFieldState current = state;
        if (!fromGesture) {
            start = current.offsetMapper.map(start);
        }
        if (!fromGesture) {
            end = current.offsetMapper.map(end);
        }
        boolean applied = false;
        if (current.enabled) {
            long selection = current.value.selection;
            int defaultRange = TextRanges.DEFAULT;
            // The selection is packed as (start << 32) | end.
            if (start != ((int) (selection >> 32)) || end != ((int) (selection & 4294967295L))) {
                // Worked case with text length 5: (2, 7) fails the max check and (-1, 3) fails the
                // min check, and both leave applied false. (1, 4) passes, and so does (5, 5),
                // because the upper bound is inclusive.
                if (Math.min(start, end) < 0 || Math.max(start, end) > current.value.text.content.length()) {
                    SelectionManager manager = current.selectionManager;
                    manager.setToolbarVisible(false);
                    manager.setHandleState(ObservableValue.None);
                } else {
                    if (fromGesture || start == end) {
                        SelectionManager manager = current.selectionManager;
                        manager.setToolbarVisible(false);
                        manager.setHandleState(ObservableValue.None);
                    } else {
                        current.selectionManager.enterSelectionMode(true);
                    }
                    current.input.onValueChange.invoke(new DrawScope(current.value.text, MiscHelpers.packRange(start, end), null));
                    applied = true;
                }
            }
        }
        return applied;
    }
}
