/*
 * Holds four untyped values and reads them as different types depending on which interface method
 * runs. As a Play services completion listener, onComplete passes them with the task to
 * AppReviewUtil.showTutorialReviewResult. As a NativeCallable, call passes them to
 * PeerConnection.OooOOO0 as a PeerConnection and three Integers.
 */
package app.support;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;

public final class ReviewCompleteTask implements OnCompleteListener, NativeLifecycleLock.NativeCallable {
    /**
     * Field names fit only the onComplete use, and call casts the same objects to other types, so
     * one instance suits just one of the two methods.
     */
    public final Object activity;
    public final Object reviewManager;
    public final Object bean;
    public final Object message;

    public ReviewCompleteTask(Object activity, Object reviewManager, Object bean, Object message) {
        this.activity = activity;
        this.reviewManager = reviewManager;
        this.bean = bean;
        this.message = message;
    }

    @Override
    public Object call() {
        return PeerConnection.OooOOO0(((PeerConnection) this.activity), (Integer) this.reviewManager,
                (Integer) this.bean, (Integer) this.message);
    }

    @Override
    public void onComplete(Task task) {
        AppReviewUtil.showTutorialReviewResult((androidx.fragment.app.OooOOo0_2) this.activity,
                 (com.google.android.play.core.review.OooO0O0_2) this.reviewManager,
                 (AppReviewUtil.AppReviewBean) this.bean,
                (String) this.message,
                task);
    }
}
