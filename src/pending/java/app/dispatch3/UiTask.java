/*
 * Runs one of six callbacks chosen by type, with first and second cast according to that type.
 * Type 0 reports warmup completion with a Bundle, type 1 delivers a loaded Typeface, type 2
 * reports a billing result with no purchases, types 3 and 4 drive measurement services, and any
 * other type removes a loading view from its WindowManager.
 */
package app.dispatch3;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import app.ads3.MeasurementState;
import app.billing.threads.BillingClientImpl;
import app.color.FontLoader;
import app.fonts.HsdpLoadingPanel;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

import typeface.TypefaceLoader;

public final class UiTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * first and second hold different types in each branch; a wrong pairing fails with
     * ClassCastException in run.
     */
    public UiTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                ((ProfileListenerRegistry) this.second).callback.onWarmupCompleted((Bundle) this.first);
                return;
            case 1:
                FontLoader.FontCallback callback = ((TypefaceLoader.Request) this.first).callback;
                // A request without a callback drops the loaded Typeface.
                if (callback != null) {
                    callback.onFontLoaded((Typeface) this.second);
                }
                return;
            case 2:
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.first;
                BillingResult billingResult = (BillingResult) this.second;
                if (billingClientImpl.broadcastManager.listener != null) {
                    // The purchase list is always null here; only the BillingResult carries
                    // information.
                    billingClientImpl.broadcastManager.listener.onPurchasesUpdated(billingResult, null);
                    return;
                } else {
                    zzc.OooO0oo("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 3:
                // The two calls on the Oooo0O0 service run in this order, the second receiving the
                // zzr argument.
                zzpg service = ((zzjd) this.first).Oooo0O0;
                service.o000oOoO();
                service.o00Oo0((zzr) this.second);
                return;
            case 4:
                zzlj worker = (zzlj) this.first;
                worker.OooO0oO();
                // Below API 30, only worker.OooO0oO() runs and the list is ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    MeasurementState measurementState = worker.Oooo0O0.Oooo0oO;
                    zzic.OooOO0(measurementState);
                    SparseArray values = measurementState.getValues();
                    for (zzoh entry : (List<zzoh>) this.second) {
                        // Example: if key 5 stores 100, an entry with key 5 and Oooo0OO 120 is
                        // queued, one with 100 is not, and an entry whose key is absent is always
                        // queued.
                        int key = entry.Oooo0o0;
                        // Queue the entry unless a value at least as large is already stored for its key.
                        if (!values.contains(key) || ((Long) values.get(key)).longValue() < entry.Oooo0OO) {
                            worker.OooOooo().add(entry);
                        }
                    }
                    // Called once after the loop, even when no entry was queued.
                    worker.Oooo000();
                    return;
                }
                return;
            default:
                HsdpLoadingPanel hsdpLoadingPanel = (HsdpLoadingPanel) this.first;
                View view = (View) this.second;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // A view with no parent is not attached, so removeView is skipped rather than
                    // risk an exception.
                    if (view.getParent() != null) {
                        hsdpLoadingPanel.windowManager.removeView(view);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                // Cleared even when removal failed, so the panel no longer refers to the view.
                hsdpLoadingPanel.loadingView = null;
                return;
        }
    }

    /**
     * Stores the Bundle in first and the registry in second, the layout that type 0 expects.
     */
    public UiTask(ProfileListenerRegistry profileListenerRegistry, Bundle bundle) {
        this.type = 0;
        this.second = profileListenerRegistry;
        this.first = bundle;
    }
}
