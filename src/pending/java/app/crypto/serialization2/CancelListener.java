/*
 * Holds one selection manager, set at construction. On cancel nothing happens if the manager is
 * null, and each of the two updates is skipped when the selection state is null.
 */
package app.crypto.serialization2;

import android.os.CancellationSignal;

import app.callbacks.SelectionState;
import app.cast.compose.TextRanges;
import app.remote.lambda.SelectionManager;

/**
 * On cancellation, passes the empty range to both updates of the manager's selection state.
 */
public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final SelectionManager request;

    public CancelListener(SelectionManager request) {
        this.request = request;
    }

    @Override
    public void onCancel() {
        SelectionManager manager = this.request;
        if (manager != null) {
            SelectionState selectionState = manager.selectionState;
            if (selectionState != null) {
                selectionState.updateStart(TextRanges.EMPTY);
            }
            // The field is read again rather than reused, so if updateStart replaced or cleared
            // the state, updateEnd goes to the current state or is skipped once it is null.
            SelectionState selectionState2 = manager.selectionState;
            if (selectionState2 != null) {
                selectionState2.updateEnd(TextRanges.EMPTY);
            }
        }
    }
}
