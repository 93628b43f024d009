/*
 * Holds an intent and a lifecycle fragment. When OooO00o runs, it starts the intent for a result
 * through the fragment with request code 2, skipping a null intent.
 */
package app.connection2;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zaj;

/**
 * @see zaj
 */
public final class LifecycleFragmentStarter extends zaj {
    public final Intent intent;
    /**
     * Stored as Object, so it is cast back to LifecycleFragment at the point of use.
     */
    public final Object fragment;

    public LifecycleFragmentStarter(Intent intent, LifecycleFragment fragment) {
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public final void OooO00o() {
        if (intent != null) {
            ((LifecycleFragment) fragment).startActivityForResult(intent, 2);
        }
    }
}
