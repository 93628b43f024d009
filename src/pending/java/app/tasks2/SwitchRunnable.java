/*
 * Runs one of twenty small actions, chosen by the int given to the constructor and applied to the
 * single Object also given there, so one Runnable type can be posted for many unrelated tasks.
 * Each case casts field to the type it expects, so the pair must match; a mismatch throws
 * ClassCastException when run. Case 5 also posts the service's stored SwitchRunnable again after
 * 800 ms, but only while the service's handler field is non-null.
 */
package app.tasks2;

import androidx.fragment.app.OooOOo0_2;

import app.dispatch2.ActivityResultHelper;
import app.permission.OverlayPermissionListener;
import app.remote.RemoteSession;
import app.render.ComposableRenderer;

import com.adjust.sdk.ActivityHandler;
import com.dalvevan.googlecast_sender.GoogleCastSenderManager;
import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import com.dalvevan.lg.remote.receiver.roku.PlayState;
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.RokuService$OooO0o0;
import com.inmobi.media.Ej;
import com.inmobi.media.Jj;
import com.inmobi.media.e5;
import com.inmobi.media.p2;
import com.mbridge.msdk.config.component.vc.VCCpt;
import com.tiktok.appevents.DeeplinkCallbackWrapper;
import com.tiktok.appevents.TTAppEventLogger;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j;
import com.vungle.ads.internal.ui.x;

import java.net.HttpURLConnection;

public final class SwitchRunnable implements Runnable {

    /**
     * Values 0 to 18 pick a case, and any other value runs the default branch.
     */
    public final int switching;
    /**
     * The object the chosen case acts on; its runtime type must match that case's cast, and case
     * 12 expects a String.
     */
    public final Object field;

    public SwitchRunnable(int switching, Object field) {
        this.switching = switching;
        this.field = field;
    }

    @Override
    public final void run() {
        switch (this.switching) {
            case 0:
                DeviceInfo.refresh(
                        (DeviceInfo) field);
                return;
            case 1:
                HttpURLConnection connection = (HttpURLConnection) field;
                connection.disconnect();
                return;
            case 2:
                ActivityHandler.OooO((ActivityHandler) field);
                return;
            case 3:
                PlayState state = (PlayState) field;
                RokuReceiverController.dispatchPlayState(state);
                return;
            case 4:
                ConnectableDevice.OooO00o((ConnectableDevice) field);
                return;
            case 5:
                RokuService service = (RokuService) field;
                // With no handler there is nothing to post to, so the case returns without calling
                // the service, which ends any repeating chain.
                if (service.OoooO0O == null) {
                    return;
                }
                // Runs the service's OooOoO with a new RokuService$OooO0o0 bound to the same
                // service, before anything is re-posted.
                service.OooOoO(new RokuService$OooO0o0(service));
                SwitchRunnable callback = service.OoooO;
                // Re-schedules itself while the service still has a handler.
                if (callback != null) {
                    // The stored runnable is posted to the service's handler with an 800
                    // millisecond delay; if it is null, nothing is posted.
                    service.OoooO0O.postDelayed(callback, 800L);
                }
                return;
            case 6:
                VCCpt.OooO0OO((VCCpt) field);
                return;
            case 7:
                TTAppEventLogger.OooO0oO((DeeplinkCallbackWrapper) field);
                return;
            case 8:
                RemoteSession session = (RemoteSession) field;
                session.worker.start();
                return;
            case 9:
                {
                    OverlayPermissionListener callback2 = new OverlayPermissionListener(0);
                    OooOOo0_2 host = (OooOOo0_2) field;
                    // Requests the SYSTEM_ALERT_WINDOW permission through ActivityResultHelper
                    // with a new OverlayPermissionListener and a ComposableRenderer bound to the
                    // same host.
                    ActivityResultHelper.launchForResult(host, callback2, "android.permission.SYSTEM_ALERT_WINDOW", new ComposableRenderer(1, host));
                    return;
                }
            case 10:
                CastFragment castF = (CastFragment) field;
                // The mini-player update runs only while the fragment is added; if it was removed
                // before this ran, the update is skipped.
                if (castF.isAdded()) {
                    castF.updateMiniPlayState();
                }
                return;
            case 11:
                com.google.android.exoplayer2.source.OooOO0O_2 source = (com.google.android.exoplayer2.source.OooOO0O_2) field;
                source.o00O0O = true;
                return;
            case 12:
                // The String in field is handed straight to startMirror.
                GoogleCastSenderManager.startMirror((String) field);
                return;
            case 13:
                Ej.a((Ej) field);
                return;
            case 14:
                Jj.a((Jj) field);
                return;
            case 15:
                e5.a((e5) field);
                return;
            case 16:
                p2.a((p2) field);
                return;
            case 17:
                org.chromium.net.impl.OooOO0_2 request = (org.chromium.net.impl.OooOO0_2) field;
                request.OooOo++;
                return;
            case 18:
                x.a(true, (x) field);
                return;
            default:
                // Every selector outside 0 to 18 ends here, so field must be a j.
                AnalyticsClient.a((j) field);
                return;
        }
    }
}
