/*
 * Sends a request to the billing service on a worker thread and returns the Bundle it produces.
 * The service is read under the client's lock. If it has been cleared, or the call throws,
 * zzc.OooO0OO builds a Bundle from a preset BillingResult and a zzjd reason code, so callers get a
 * Bundle back instead of an exception. For thrown exceptions, any text from DebugUtils.getDetails
 * is added to that Bundle under ADDITIONAL_LOG_DETAILS.
 */
package app.billing.threads;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO0OO_2;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class BillingRequestCallable implements Callable {

    public final BillingClientImpl client;
    public final int apiVersion;
    public final String type;
    public final String token;
    public final Bundle extras;

    public BillingRequestCallable(
            final BillingClientImpl client0,
            final int apiVersion0,
            final String type0,
            final String token0,
            final ProxyInfo extras0,
            final Bundle extras1) {
        this.client = client0;
        this.apiVersion = apiVersion0;
        this.type = type0;
        this.token = token0;
        this.extras = extras1;
    }

    @Override
    public Object call() {
        final BillingClientImpl client0 = this.client;
        final int apiVersion0 = this.apiVersion;
        final String type0 = this.type;
        final String token0 = this.token;
        final Bundle arg0 = this.extras;
        Bundle result;
        try {
            final zzap service;
            // The lock guards the client's service field; the local copy keeps the null test and
            // the call on one reference.
            synchronized (client0.lock) {
                service = client0.service;
            }
            if (service == null) {
                final BillingResult clearBilling = OooO0OO_2.OooOO0;
                final zzjd file = zzjd.SERVICE_RESET_TO_NULL;
                result = zzc.OooO0OO(clearBilling, file);
            } else {
                final Context context = client0.context;
                final String packageName = context.getPackageName();
                // The API version, product type, token and extras are passed through unchanged,
                // with the app's own package name added.
                result = service.o0000OOo(
                        apiVersion0,
                        packageName,
                        type0,
                        token0,
                        arg0);
            }
        }
        catch (final DeadObjectException e) {
            // A dead remote process gets the preset OooOO0 result, while the general handler below
            // uses OooO0oo; both use the LAUNCH_BILLING_FLOW_EXCEPTION reason code.
            final BillingResult clearBilling = OooO0OO_2.OooOO0;
            final zzjd file = zzjd.LAUNCH_BILLING_FLOW_EXCEPTION;
            result = zzc.OooO0OO(clearBilling, file);
            final String details = DebugUtils.getDetails(e);
            // With no details the Bundle is returned as built, so ADDITIONAL_LOG_DETAILS is
            // present only when there is text to put there.
            if (details == null) {
                return result;
            }
            result.putString("ADDITIONAL_LOG_DETAILS", details);
        }
        catch (final Exception e) {
            final BillingResult clearBilling = OooO0OO_2.OooO0oo;
            final zzjd file = zzjd.LAUNCH_BILLING_FLOW_EXCEPTION;
            result = zzc.OooO0OO(clearBilling, file);
            final String details = DebugUtils.getDetails(e);
            if (details == null) {
                return result;
            }
            result.putString("ADDITIONAL_LOG_DETAILS", details);
        }
        return result;
    }
}
