/*
 * Ignores the passed focus flag, re-queries WindowFocusState, and acts only when the stored focus
 * differs.
 */
package dramerex;

import android.view.ViewTreeObserver;

/** Window focus listener that forwards focus changes to {@link WindowFocusState}. */
public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AdRuntime.getInstance();
        WindowFocusState state = WindowFocusState.instance;
        boolean newFocus = state.queryFocus();
        // Unchanged focus returns here; the stored flag updates even before started, but dispatch
        // and the listener run only once started.
        if (state.hasFocus == newFocus) {
            return;
        }
        state.hasFocus = newFocus;
        if (state.started) {
            state.dispatchFocus(newFocus);
            FocusListener callback = state.listener;
            if (callback != null) {
                callback.onFocusChanged(newFocus);
            }
        }
    }
}
