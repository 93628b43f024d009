/*
 * Runnable that picks one of several unrelated tasks by taskId and casts its three untyped fields
 * to whatever that task needs. Task 0 starts mirror capture, asking for audio permission first
 * when audio is enabled. Task 1 checks a remote install service's version and reports the outcome
 * to a ResultHandler. Tasks 2 to 4 and the default forward their fields to ad and video library
 * calls. Fields that do not match the chosen task's types throw ClassCastException when run.
 */
package app.dispatch2;

import app.callbacks.ResultHandler;
import app.permission.PermissionContract;

import android.app.Activity;

import androidx.fragment.app.OooOOo0_2;

import app.firetv.DeviceState;
import app.firetv.ReceiverInstallHelper;

import com.amazon.whisperplay.install.RemoteInstallService;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Pm;
import com.inmobi.media.ib;
import com.inmobi.media.kb;
import com.inmobi.media.n1;
import com.inmobi.media.ub;

import java.util.concurrent.ExecutorService;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

public final class TaskDispatcher implements Runnable {
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mind the argument order: taskId sits between second and third.
     */
    public TaskDispatcher(Object first, Object second, int taskId, Object third) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0: {
                MirrorStartParams mirrorStartParams = (MirrorStartParams) this.first;
                boolean enableAudio = mirrorStartParams.enableAudio;
                CaptureManager captureManager = CaptureManager.INSTANCE;
                OooOOo0_2 fragment = (OooOOo0_2) this.second;
                MirrorDataCallback mirrorDataCallback = (MirrorDataCallback) this.third;
                // With audio, prepare runs later from PermissionResultTask once the RECORD_AUDIO
                // answer arrives; without audio, it runs right away on this thread.
                if (enableAudio) {
                    // Value 0 is sent before asking, while PermissionResultTask later sends 1 or
                    // -1 for the answer.
                    CaptureManager.notifyEvent("EVENT_AUDIO_PERMISSION", 0);
                    PermissionHelper.requestPermission(fragment, new PermissionContract(0),
                            "android.permission.RECORD_AUDIO",
                            new PermissionResultTask(mirrorStartParams, mirrorDataCallback, fragment));
                } else {
                    captureManager.prepare(fragment, mirrorDataCallback, mirrorStartParams);
                }
                return;
            }
            case 1: {
                ExecutorService executor = ReceiverInstallHelper.executor;
                RemoteInstallService installService = ReceiverInstallHelper.resolveService((DeviceState) this.first);
                ResultHandler onResult = (ResultHandler) this.second;
                // A device with no resolvable install service gets false with the reason
                // install_service_unavailable in place of a version.
                if (installService == null) {
                    onResult.invoke(Boolean.FALSE, "install_service_unavailable");
                    return;
                }
                String installedVersion = ReceiverInstallHelper.getInstalledVersion(installService);
                // The field third holds the version to compare against; the handler receives the
                // check result together with the installed version string.
                onResult.invoke(ReceiverInstallHelper.isVersionAtLeast(installedVersion, (String) this.third),
                        installedVersion);
                return;
            }
            case 2: {
                Pm pm = (Pm) this.second;
                InMobiAdRequestStatus status = (InMobiAdRequestStatus) this.third;
                Pm.a((n1) this.first, pm, status);
                return;
            }
            case 3:
                ib.a((ib) this.first, (kb) this.second, (Activity) this.third);
                return;
            case 4: {
                String script = (String) this.second;
                String value = (String) this.third;
                ub.e((ub) this.first, script, value);
                return;
            }
            // Any taskId other than 0 to 4, negatives included, lands here and treats the fields
            // as a renderer, an I420 buffer and a frame.
            default: {
                VideoFrame videoFrame = (VideoFrame) this.third;
                VideoFileRenderer.OooO0O0((VideoFileRenderer) this.first, (VideoFrame.I420Buffer) this.second,
                        videoFrame);
                return;
            }
        }
    }
}
