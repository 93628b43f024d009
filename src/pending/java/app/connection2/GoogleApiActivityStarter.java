/*
 * Holds an intent and a GoogleApiActivity. When OooO00o runs, it starts the intent for a result on
 * that activity with request code 2. A null intent makes the call do nothing.
 */
package app.connection2;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.internal.zaj;

public final class GoogleApiActivityStarter extends zaj {
    public final Intent intent;
    public final GoogleApiActivity activity;

    public GoogleApiActivityStarter(Intent intent, GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void OooO00o() {
        if (intent != null) {
            activity.startActivityForResult(intent, 2);
        }
    }
}
