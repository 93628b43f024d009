/*
 * Observer that ignores the emitted value and asks the MediaBrowseActivity to refresh its routes
 * on every change.
 */
package app.cast2;

import androidx.lifecycle.Observer;

import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity;

public final class MediaBrowseObserver2 implements Observer {
    public final MediaBrowseActivity activity;

    public MediaBrowseObserver2(MediaBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p0) {
        activity.refreshRoutes();
    }
}
