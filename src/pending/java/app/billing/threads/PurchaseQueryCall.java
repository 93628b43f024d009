/*
 * Queries purchases from the billing service on a worker thread for a product type and
 * continuation token, and returns the service's Bundle. The service reference is read under the
 * client's lock. A cleared service or a thrown exception becomes a Bundle built by zzc.OooO0OO
 * from a preset BillingResult and a reason code. Exceptions also attach DebugUtils details under
 * ADDITIONAL_LOG_DETAILS when there are any.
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

public final class PurchaseQueryCall implements Callable {

    public final BillingClientImpl client;
    public final String type;
    public final String token;

    public PurchaseQueryCall(
            final BillingClientImpl client0,
            final String type0,
            final String token0) {
        this.client = client0;
        this.type = type0;
        this.token = token0;
    }

    @Override
    public Object call() {
        final BillingClientImpl client0 = this.client;
        final String productType = this.type;
        final String paginationToken = this.token;
        Bundle result;
        try {
            final zzap service;
            // The lock guards the client's service field; the null check and the call then use the
            // same local reference.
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
                // The service reply is returned as is, with no check of its contents here.
                final Bundle response = service.o000ooO0(packageName,productType,paginationToken);
                result = response;
            }
        }
        catch (final DeadObjectException deadObjectException) {
            // A dead binder process gets OooOO0 and any other exception gets OooO0oo. Both reuse
            // the LAUNCH_BILLING_FLOW_EXCEPTION reason code.
            final BillingResult clearBilling = OooO0OO_2.OooOO0;
            final zzjd file = zzjd.LAUNCH_BILLING_FLOW_EXCEPTION;
            result = zzc.OooO0OO(clearBilling, file);
            final String details = DebugUtils.getDetails(deadObjectException);
            // Without details the error Bundle is returned unchanged; otherwise the text is added
            // before falling through to the return below.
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
