/*
 * Keeps a result callback in step with a lifecycle. On start it registers the callback under its
 * key in the shared registry and flushes any results stored for that key, on stop it removes the
 * callback, and on destroy it unregisters the key. Other events are ignored.
 */
package app.lifecycle;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import compat.BundleReader;

import contract.ResultContract;

import java.util.LinkedHashMap;

public final class LifecycleObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ResultCallback2 callback;
    public final ResultContract launcher;

    public LifecycleObserver(ResultRegistry registry, String key, ResultCallback2 callback, ResultContract launcher) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.launcher = launcher;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_START == event) {
            this.registry.keyToCallback.put(this.key, new ResultRegistry.CallbackRecord(this.launcher, this.callback));
            // deliver results that arrived while no callback was registered
            LinkedHashMap pending = this.registry.parsedPendingResults;
            // Each stored result is removed before the callback runs, so it is handed over once; a
            // parsed result and a raw bundle result can both be delivered in the same start.
            if (pending.containsKey(this.key)) {
                Object parsed = pending.get(this.key);
                pending.remove(this.key);
                this.callback.onActivityResult(parsed);
            }
            Bundle pendingResultBundle = this.registry.pendingResults;
            ActivityResult result = (ActivityResult) BundleReader.getParcelable(pendingResultBundle, this.key);
            if (result != null) {
                pendingResultBundle.remove(this.key);
                // Raw results are turned into the callback's type by the launcher's parseResult,
                // using the result's two fields.
                this.callback.onActivityResult(this.launcher.parseResult(result.Oooo0O0, result.Oooo0OO));
            }
            return;
        }
        if (Lifecycle.Event.ON_STOP == event) {
            // Only the callback mapping is dropped; the key stays registered until destroy.
            this.registry.keyToCallback.remove(this.key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            this.registry.unregister(this.key);
        }
    }
}
