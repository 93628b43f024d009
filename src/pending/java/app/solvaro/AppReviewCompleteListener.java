/*
 * Holds three untyped objects and reads them one of two ways. As a Task completion listener it
 * casts them to a Play review type, an activity and a review bean for
 * AppReviewUtil.onInAppReviewFlowReady; in run it casts them to a read callback, response info and
 * buffer.
 */
package app.solvaro;

import android.app.Activity;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.nio.ByteBuffer;

import org.chromium.net.UrlResponseInfo;

public final class AppReviewCompleteListener implements OnCompleteListener, org.chromium.net.impl.OooOO0O_2.OooO00o_2 {
    public final Object source;
    public final Object payload;
    public final Object subject;

    /**
     * Argument order matters: the second value becomes subject and the third payload, not in field
     * order.
     */
    public AppReviewCompleteListener(Object obj, Object obj2, Object obj3) {
        this.source = obj;
        this.subject = obj2;
        this.payload = obj3;
    }

    @Override
    public void onComplete(Task task) {
        AppReviewUtil.onInAppReviewFlowReady((com.google.android.play.core.review.OooO0O0_2) this.source, (Activity) this.subject, (AppReviewUtil.AppReviewBean) this.payload, task);
    }

    @Override
    public void run() throws Exception {
        org.chromium.net.impl.OooOO0_2.OooO0O0_2 readCallback = (org.chromium.net.impl.OooOO0_2.OooO0O0_2) this.source;
        org.chromium.net.impl.OooOO0_2 virtualUrlConnection = readCallback.this$0;
        // Deliver the read only if the request state can move from 5 to 4
        if (virtualUrlConnection.OooO0o.compareAndSet(5, 4)) {
            // If the state is no longer 5, for example after an earlier run moved it to 4, the
            // read is dropped without a callback.
            readCallback.OooO00o.onReadCompleted(virtualUrlConnection, (UrlResponseInfo) this.subject, (ByteBuffer) this.payload);
        }
    }
}
