/*
 * Runnable that first calls OooO0o.OooO0Oo() on its OooO0o0_2 service. It then starts an activity
 * for a result, using an intent that AdEventNames.createIntent builds from the stored action, data
 * and extras.
 */
package app.fonts;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * Notifies the service first, then starts an activity with the intent built from the given
 * arguments.
 */
public final class DelayedActivityLauncher
    implements Runnable {

  public final com.google.android.play.core.hsdp.service.OooO0o0_2 service;
  public final Activity activity;
  public final String action;
  public final String data;
  public final Object extras;

  public DelayedActivityLauncher(
        com.google.android.play.core.hsdp.service.OooO0o0_2 service,
        Activity activity,
        String action,
        String data,
        Map extras) {

    this.service = service;
    this.activity = activity;
    this.action = action;
    this.data = data;
    this.extras = extras;
  }

  @Override
  public final void run() {
    this.service.OooO0o.OooO0Oo();

    Intent intent =
        AdEventNames.createIntent(this.action, this.data,
            (java.util.Map) this.extras);

    // Request code 0 is passed, so any result comes back to this activity's onActivityResult with
    // requestCode 0.
    activity.startActivityForResult(intent, 0);
  }
}
