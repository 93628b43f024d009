/*
 * Listens for window visibility changes on a view tree and passes each new visibility value to
 * Sq.a with the stored callback. Android sends View.VISIBLE, INVISIBLE or GONE here.
 */
package app.parse;

import android.view.ViewTreeObserver;

import com.inmobi.media.Sq;

import visibility.VisibilityCallback;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final VisibilityCallback callback;

    public WindowVisibilityListener(VisibilityCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        Sq.a(this.callback, visibility);
    }
}
