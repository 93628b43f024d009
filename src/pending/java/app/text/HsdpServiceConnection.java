/*
 * Holds the state for one service connection: the binder (null until set), a list of pending
 * tasks, registered listeners and a connected flag. Work is posted to the Handler that
 * handlerProvider returns, and that provider is built from a Joiner carrying the action string.
 * execute wraps a task in a CastLoadRunnable bound to this connection. postToHandler then wraps it
 * again in an o00O0o0O_2 before posting.
 */
package app.text;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IInterface;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.o00O0o0O_2;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.gms.internal.playcore_hsdp.zzj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.billing.CastLoadRunnable;

public final class HsdpServiceConnection {
    public final BinderConverter binderConverter;
    public final Context context;
    public final ArrayList pendingTasks;
    @Nullable
    public IInterface binder;
    public final ComposableRenderer connectionCallback;
    public final String action;
    public final Intent intent;
    public final zzg handlerProvider;
    /**
     * The copy-on-write list lets notifyListeners iterate while listeners are added or removed
     * elsewhere, without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    @Nullable
    public HsdpConnection connection;
    public boolean connected;

    public HsdpServiceConnection(Context context, String str, Intent intent, BinderConverter binderConverter) {
        this.pendingTasks = new ArrayList();
        this.listeners = new CopyOnWriteArrayList();
        this.context = context;
        this.action = str;
        this.intent = intent;
        this.binderConverter = binderConverter;
        // Joiner in mode 0 accepts the action without a null check; its OooO00o starts a
        // HandlerThread named with that string.
        this.handlerProvider = zzj.OooO00o(new Joiner(this.action, 0));
        this.connectionCallback = new ComposableRenderer(this);
    }

    public final void execute(Runnable runnable) {
        postToHandler(new CastLoadRunnable(3, this, runnable));
    }

    /**
     * Calls onStarted on each registered listener in registration order; onFinished is not invoked
     * here.
     */
    public final void notifyListeners() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ServiceStateListener) it.next()).onStarted();
        }
    }

    public final void postToHandler(Runnable runnable) {
        ((Handler) this.handlerProvider.OooO00o()).post(new o00O0o0O_2(4, runnable));
    }
}
