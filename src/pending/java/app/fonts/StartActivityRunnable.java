/*
 * Does the same as DelayedActivityLauncher but without the earlier service call. The extras are
 * stored as an Object and cast back to a Map when the intent is built.
 */
package app.fonts;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * Starts an activity with the intent built from the given arguments.
 */
public final class StartActivityRunnable
      implements Runnable {

  public final Activity activity;
  public final String action;
  public final String data;
  public final Object extras;

  public StartActivityRunnable(
        Activity activity,
        String action,
        String data,
        Map extras) {

    this.activity = activity;
    this.action = action;
    this.data = data;
    this.extras = extras;
  }

  @Override
  public final void run() {
    Intent intent =
        AdEventNames.createIntent(this.action, this.data,
            (java.util.Map) extras);

    // Request code 0 identifies this launch in onActivityResult.
    activity.startActivityForResult(intent, 0);
  }
}
