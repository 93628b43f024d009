/*
 * Runs one startup action chosen by taskId. Task 0 prepares AdRevenueSwitchListener, writes FALSE
 * twice to audioSink and DEFAULT to secondarySink through OooOO0, then sends a CommandEnvelope.
 * Task 1 posts FireSideEffectRunnable(6) to the main thread. Tasks 2 and 3 and the default each
 * touch a static member of another class.
 */
package app.channel.apps;

import app.channel.ChannelDefaults;
import com.dalvevan.lg.remote.receiver.fire.FireSideEffectRunnable;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Y5;
import com.vungle.ads.internal.AnalyticsClient;
import oO00o0Oo.OoooOOo_2;
import app.ui4.MainThread;

public final class StartupTask implements Runnable {
    /**
     * 0 to 3 each have a branch; any other value runs AnalyticsClient.a().
     */
    public final int taskId;

    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                // prepare is called before audioSink and secondarySink are read.
                AdRevenueSwitchListener.prepare();
                OoooOOo_2 audioSink = AdRevenueSwitchListener.audioSink;
                Boolean disabled = Boolean.FALSE;
                audioSink.OooOO0(null, disabled);
                ChannelDefaults defaults = ChannelDefaults.DEFAULT;
                AdRevenueSwitchListener.DeviceKind deviceKind = AdRevenueSwitchListener.DeviceKind.Device;
                audioSink.OooOO0(null, disabled);
                OoooOOo_2 secondarySink = AdRevenueSwitchListener.secondarySink;
                // Throws NullPointerException if secondarySink is null, before anything is written
                // to it.
                secondarySink.getClass();
                secondarySink.OooOO0(null, defaults);
                // The envelope carries the same DEFAULT value written to secondarySink,
                // DeviceKind.Device and false.
                AdRevenueSwitchListener.send(new AdRevenueSwitchListener.CommandEnvelope(defaults, deviceKind, false));
                return;
            case 1:
                MainThread.runOnMainThread(new FireSideEffectRunnable(6));
                return;
            case 2:
                // Only reads the static field; the value is unused.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.OooO00o;
                return;
            case 3:
                Y5.N();
                return;
            default:
                AnalyticsClient.a();
                return;
        }
    }
}
