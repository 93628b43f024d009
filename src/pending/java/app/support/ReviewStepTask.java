/*
 * Holds an int step and three untyped values, which each of its entry points reads as different
 * types. call hands them to PeerConnection.OooOO0O and onComplete to
 * AppReviewUtil.launchInAppReviewResult. run_2 picks by step: it either delivers a chromium net
 * read-completed callback or calls PeerConnection.Oooo0o.
 */
package app.support;

import android.app.Activity;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.nio.ByteBuffer;
import java.util.List;

import org.chromium.net.UrlResponseInfo;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;

public final class ReviewStepTask implements OnCompleteListener, org.chromium.net.impl.OooOO0_2.OooO00o_2,
        NativeLifecycleLock.NativeRunnable, NativeLifecycleLock.NativeCallable {
    public final int step;
    public final Object peerConnection;
    public final Object track;
    public final Object list;

    /**
     * step matters only to run_2; call and onComplete ignore it.
     */
    public ReviewStepTask(Object peerConnection, Object track, int step, Object list) {
        this.step = step;
        this.peerConnection = peerConnection;
        this.track = track;
        this.list = list;
    }

    @Override
    public Object call() {
        return PeerConnection.OooOO0O(
                (PeerConnection) this.peerConnection, (MediaStreamTrack) this.track, (List) this.list);
    }

    @Override
    public void onComplete(Task task) {
        // Here peerConnection, track and list are cast to a review manager, an Activity and an
        // AppReviewBean, in that order.
        AppReviewUtil.launchInAppReviewResult((com.google.android.play.core.review.OooO0O0_2) peerConnection, (Activity) track, (AppReviewUtil.AppReviewBean) list, task);
    }

    @Override
    public void run_2() {
        try {
            switch (this.step) {
                case 1:
                    org.chromium.net.impl.OooO_2.OooO0O0_2 asyncCallback = (org.chromium.net.impl.OooO_2.OooO0O0_2) this.peerConnection;
                    org.chromium.net.impl.OooO_2 urlRequest = asyncCallback.this$0;
                    // compareAndSet moves the request state from 5 to 4 atomically, so the read
                    // callback fires at most once for that transition; in any other state the
                    // callback is skipped.
                    if (urlRequest.OooO0o.compareAndSet(5, 4)) {
                        asyncCallback.OooO00o.onReadCompleted(urlRequest, (UrlResponseInfo) this.track, (ByteBuffer) this.list);
                    }
                    return;
                // Every step value other than 1, including 0, takes this branch.
                default:
                    PeerConnection.Oooo0o(((PeerConnection) this.peerConnection), ((SdpObserver) this.track), ((MediaConstraints) this.list));
            }
        } catch (Throwable thrown) {
            // Routing through sneakyThrow lets checked exceptions leave run_2 unchanged, whatever
            // its declared throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
