/*
 * Packs a target, an argument and a boolean into a Runnable whose type selects the work. Type 0
 * forwards a vertical-scroll event to an ik callback. Type 1 configures the Firebase Messaging
 * notification delegate for the app's own package and completes a TaskCompletionSource. Any other
 * type calls ub.a.
 */
package app.dispatch3;

import dramerex.o0_2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;

import app.remote.ui.RenderNodeInsetsHelper;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.ik;
import com.inmobi.media.ub;

import firebase.messaging.internal.Interpolator;

public final class NotificationTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    public NotificationTask(int type, Object target, Object argument, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((ik) this.target).onVerticalScrollEvent(this.flag, (Bundle) this.argument);
                return;
            case 1:
                Context context = (Context) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                boolean enableDelegate = this.flag;
                try {
                    // Outside an incoming binder call, getCallingUid returns this process's uid,
                    // so local calls pass; a call from another uid is logged and stops here.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package ".concat(context.getPackageName()));
                        return;
                    }
                    SharedPreferences.Editor edit = Interpolator.getPreferences(context).edit();
                    // Written before the branch, so the flag is recorded whether the delegate is
                    // being enabled or disabled.
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager systemService = context.getSystemService(NotificationManager.class);
                    if (enableDelegate) {
                        RenderNodeInsetsHelper.setNotificationDelegateGms(systemService);
                    } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                        o0_2.OooO(systemService);
                    }
                    return;
                } finally {
                    // The finally block runs on every exit from the try, including the
                    // uid-mismatch return and any exception, so whoever waits on the task is
                    // released with a null value.
                    taskCompletionSource.OooO0Oo((Object) null);
                }
            default:
                boolean value = this.flag;
                String text = (String) this.argument;
                ub.a((ub) this.target, value, text);
                return;
        }
    }
}
