package app.api.client;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.internal.base.zao;

import java.util.Objects;

/**
 * Dispatches messages for a zabd instance. Message 1 carries a StateTask whose execute runs under
 * the instance's lock only if the task's owner is still the instance's OoooO value, so tasks whose
 * owner no longer matches are dropped. Message 2 rethrows the RuntimeException it carries on this
 * handler's thread. Any other id is logged.
 */
public final class StateHandler extends zao {

    public final zabd stateManager;

    public StateHandler(zabd stateManager, Looper looper) {
        super(looper);
        this.stateManager = Objects.requireNonNull(stateManager);
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            StateTask task = (StateTask) message.obj;
            zabd stateManager = this.stateManager;
            stateManager.Oooo0O0.lock();
            try {
                // This is a reference comparison: only the very same owner object passes, not one
                // that is merely equal.
                if (stateManager.OoooO == task.owner) {
                    task.execute();
                }
            } finally {
                stateManager.Oooo0O0.unlock();
            }
        } else if (what == 2) {
            throw ((RuntimeException) message.obj);
        } else {
            StringBuilder sb = new StringBuilder(String.valueOf(what).length() + 20);
            sb.append("Unknown message id: ").append(what);
            Log.w("GACStateManager", sb.toString());
        }
    }
}
