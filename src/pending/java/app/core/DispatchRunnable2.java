/*
 * A Runnable whose type code, 0 to 13 plus a default, selects one action on the held value, mostly
 * handing it to a static or instance method of the matching type. The value is cast per case, so
 * each type must be paired with an object of the expected class, or run throws ClassCastException.
 */
package app.core;

import android.os.Handler;

import com.adjust.sdk.ActivityHandler;
import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.chartboost.sdk.impl.zg;
import com.connectsdk.service.RokuService;
import com.mbridge.msdk.config.manager.a;
import com.tiktok.appevents.TTAppEventLogger;
import com.vungle.ads.internal.omsdk.c;
import com.vungle.ads.internal.presenter.r;

import java.util.concurrent.CountDownLatch;

import org.webrtc.RenderSynchronizer;

import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

import animation.AnimationPlayer;
import app.ads3.InterstitialAdController;
import app.device.DeviceEvent;
import app.device.InputCommand;
import app.devicecontrol.DeviceControl;
import kotlin.jvm.functions.Function0;
import app.logging.Logger2;
import app.remote.RemoteSession;
import app.tasks2.SwitchRunnable;

public final class DispatchRunnable2 implements Runnable
{

    /**
     * type picks the branch in run; value is the object that branch acts on.
     */
    public DispatchRunnable2(int type, Object value)
    {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run()
    {
        Object obj = value;
        switch (type)
        {
        case 0:
            {
                // The pending runnable runs at most once per assignment: it is cleared after
                // running, so a second run of this task does nothing.
                EventDispatcher.Pending pending = (EventDispatcher.Pending) obj;
                Runnable runnable = pending.runnable;
                if (runnable != null)
                {
                    runnable.run();
                    pending.runnable = null;
                }
                return;
            }
        case 1:
            ActivityHandler.OooOoO0((ActivityHandler) obj);
            return;
        case 2:
            {
                RokuService rokuservice = (RokuService) obj;
                // Starts the fetch only when no runnable is set yet; the inner check then fills it
                // from OoooOO0 before posting it to the OoooO0O handler.
                if (rokuservice.OoooO == null)
                {
                    Logger2.log("RokuService", "fetchRunnableStart ");
                    // Any exception thrown while assigning or posting is caught and dropped, so
                    // run still returns normally.
                    try
                    {
                        if (rokuservice.OoooO == null)
                        {
                            rokuservice.OoooO = rokuservice.OoooOO0;
                        }
                        SwitchRunnable switchrunnable = rokuservice.OoooO;
                        if (switchrunnable != null)
                        {
                            rokuservice.OoooO0O.post(switchrunnable);
                        }
                    }
                    catch (Exception exception) { }
                }
                return;
            }
        case 3:
            a.OooO0OO((a) obj);
            return;
        case 4:
            TTAppEventLogger.OooOO0((TTAppEventLogger) obj);
            return;
        case 5:
            ((RemoteSession) obj).setState(2);
            return;
        case 6:
            AirPlayController.runEnqueued((Function0) obj);
            return;
        case 7:
            // The request is recorded under one event name in analytics, the test logger and the
            // "statstics" log before load is called on the controller.
            AnalyticsManager.INSTANCE.logEvent("other_inter_id_request", null);
            TestEventLogger.instance.log(null, "other_inter_id_request");
            Logger2.log("statstics", "other_inter_id_request:null");
            ((InterstitialAdController) obj).load();
            return;
        case 8:
            zg.a((zg) obj);
            return;
        case 9:
            {
                Handler handler = DeviceControl.handler;
                DeviceEvent.EventType eventtype = DeviceEvent.EventType.DEVICE_CUSTOM_EVENT;
                InputCommand inputcommand = (InputCommand) obj;
                Object payload = inputcommand.payload;
                Object target = inputcommand.target;
                // Wraps the command's target and payload in a custom device event and sends it
                // through DeviceControl.
                DeviceControl.sendEvent(new DeviceEvent(eventtype, target, payload, 8));
                return;
            }
        case 10:
            ((AnimationPlayer) obj).setPlaying(true);
            return;
        case 11:
            c.a((c) obj);
            return;
        case 12:
            r.e((r) obj);
            return;
        case 13:
            RenderSynchronizer.OooO00o((RenderSynchronizer) obj);
            return;
        // Every type above 13 counts down the latch, releasing waiters once it reaches zero.
        default:
            ((CountDownLatch) obj).countDown();
            return;
        }
    }

    public final int type;
    public final Object value;
}
