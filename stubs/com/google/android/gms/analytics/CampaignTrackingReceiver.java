// Stand-in for Google Analytics' campaign receiver (com.google.android.gms:play-services-analytics, not
// served at a version the app can use): takes the install-referrer broadcast the app hands it and keeps the
// campaign on the device (logcat and the "gaInstallData" preferences); nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String referrer = intent == null ? null : intent.getStringExtra("referrer");
    if (referrer == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
      Log.w("CampaignTrackingReceiver", "No campaign data found.");
      return;
    }
    context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit()
        .putString("referrer", referrer).apply();
    Log.i("CampaignTrackingReceiver", "Received installation campaign: " + referrer);
  }
}
