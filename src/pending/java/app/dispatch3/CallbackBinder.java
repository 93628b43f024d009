/*
 * Receives engagement-signal callbacks through a binder stub and re-posts each one to the main
 * thread, where it reaches the wrapped ik callback. Every callback wraps its arguments in a
 * Runnable of type 0, the branch that calls the matching ik method.
 */
package app.dispatch3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.ik;

import customtabs.EngagementCallback;

public final class CallbackBinder extends EngagementCallback.Stub {
    public final ik callback;
    public final Handler handler;

    public CallbackBinder(ik callback) {
        this.callback = callback;
        // Registers this object as the local implementation under the interface descriptor.
        attachInterface(this, EngagementCallback.DESCRIPTOR);
        // Binder callbacks can arrive on binder threads, so every delivery is posted to the main
        // looper.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) {
        handler.post(new NotificationTask(0, callback, extras, isDirectionUp));
    }

    @Override
    public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
        handler.post(new ReceiverRunnable(scrollPercentage, 0, callback, extras));
    }

    @Override
    public void onSessionEnded(boolean didUserInteract, Bundle extras) {
        handler.post(new ActionRunnable(0, callback, extras, didUserInteract));
    }
}
