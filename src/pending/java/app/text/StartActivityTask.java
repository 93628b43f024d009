/*
 * Runnable that calls OooO0Oo on the service's Oooo0o field and then starts an Activity for result
 * from the given activity. The intent is built by IntentFactory from the target package, referrer
 * and extra params.
 */
package app.text;

import android.app.Activity;

import com.google.android.play.core.hsdp.service.OooO0o0_2;

import java.util.Map;

public final class StartActivityTask implements Runnable {
    /**
     * Typed as Object but only ever set from a Map in the constructor, so the cast in run holds.
     */
    public final Object extraParams;
    public final String referrer;
    public final OooO0o0_2 service;
    public final String targetPackage;
    public final Activity activity;

    public StartActivityTask(OooO0o0_2 service, Activity activity, String targetPackage, String referrer, Map extraParams) {
        this.service = service;
        this.activity = activity;
        this.targetPackage = targetPackage;
        this.referrer = referrer;
        this.extraParams = extraParams;
    }

    @Override
    public final void run() {
        this.service.Oooo0o.OooO0Oo();
        Activity activity = this.activity;
        String targetPackage = this.targetPackage;
        String referrer = this.referrer;
        Object extraParams = this.extraParams;
        // Request code 0 is the value the launching activity's onActivityResult receives for this
        // launch.
        activity.startActivityForResult(IntentFactory.createIntent(targetPackage, referrer, (Map) extraParams), 0);
    }
}
