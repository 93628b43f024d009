/*
 * Keeps LifecycleCallback objects keyed by String in a synchronized CompactMap and passes
 * lifecycle events to each of them. Every callback reads and writes its own sub-bundle, stored
 * under its key.
 */
package app.api.client;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import remote.pairing.CompactMap;

public final class LifecycleCallbackMap {
    public final Map callbacks;

    public LifecycleCallbackMap() {
        this.callbacks = Collections.synchronizedMap(new CompactMap<>());
    }

    public final void onCreate(@Nullable Bundle bundle) {
        // With a null bundle each callback receives null. Otherwise it receives the sub-bundle
        // under its key, which is null when that key is absent.
        for (Map.Entry next : (Set<Map.Entry>) this.callbacks.entrySet()) {
            ((LifecycleCallback)next.getValue()).OooO0Oo(bundle != null ? bundle.getBundle(((String)next.getKey())) : null);
        }
    }

    public final void onSaveInstanceState(Bundle bundle) {
        // A null bundle skips saving entirely. Otherwise each callback fills a fresh Bundle, which
        // then replaces any entry under its key.
        if (bundle != null) {
            for (Map.Entry next : (Set<Map.Entry>) this.callbacks.entrySet()) {
                Bundle inner = new Bundle();
                ((LifecycleCallback)next.getValue()).OooO0oO(inner);
                bundle.putBundle((String)next.getKey(), inner);
            }
        }
    }
}
