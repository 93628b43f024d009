/*
 * Acknowledges a purchase through the billing service on a worker thread and reports the outcome
 * to a PurchaseAcknowledger. call first checks three things in turn: the client is ready, the
 * purchase token is non-empty and the client supports v9. Each failed check logs a zzjd reason
 * code and gives the listener a preset BillingResult. If all pass, call sends the package name,
 * the token and a Bundle of session details to the service. It then turns the reply into the
 * BillingResult that goes to the listener. Service failures go to the client's
 * reportAcknowledgeFailure instead, and call returns null on every path.
 */
package app.billing.threads;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO0OO_2;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

import remote.market.google.iap.PurchaseAcknowledger;

public final class AcknowledgePurchaseCallable implements Callable {

    public final BillingClientImpl client;
    public final PurchaseAcknowledger listener;
    public final ConsumeParams purchase;

    public AcknowledgePurchaseCallable(
            final BillingClientImpl client0,
            final PurchaseAcknowledger listener0,
            final ConsumeParams purchase0) {
        this.client = client0;
        this.listener = listener0;
        this.purchase = purchase0;
    }

    @Override
    public Object call(){
        final BillingClientImpl client0 = this.client;
        final PurchaseAcknowledger listener0 = this.listener;
        final ConsumeParams purchase0 = this.purchase;
        final Bundle appBundle;
        try {
            // Checked before anything else, so a client that is not connected never reaches the
            // service call and the listener still gets an answer.
            if (!client0.isReady()) {
                final BillingResult clearBilling = OooO0OO_2.OooOO0;
                final zzjd file = zzjd.SERVICE_CONNECTION_NOT_READY;
                client0.logFailure(3, clearBilling, file);
                listener0.acknowledge(clearBilling);
                return null;
            }
            // TextUtils.isEmpty treats null and "" the same way, so a missing token is rejected
            // before the service is touched.
            if (TextUtils.isEmpty(purchase0.purchaseToken)) {
                final String message = "Please provide a valid purchase token.";
                final String title = "BillingClient";
                zzc.OooO0oo(title, message);
                final BillingResult clearBilling = OooO0OO_2.OooO0oO;
                final zzjd file = zzjd.EMPTY_PURCHASE_TOKEN;
                client0.logFailure(3, clearBilling, file);
                listener0.acknowledge(clearBilling);
                return null;
            }
            // Acknowledgement is refused when the client's v9Supported flag is false, with the
            // API_VERSION_NOT_V9 reason code.
            if (!client0.v9Supported) {
                final BillingResult clearBilling = OooO0OO_2.OooO00o;
                final zzjd file = zzjd.API_VERSION_NOT_V9;
                client0.logFailure(3, clearBilling, file);
                listener0.acknowledge(clearBilling);
                return null;
            }
            final zzap basicPurchaseService;
            // The service reference is read under the client's lock because another thread may
            // replace or clear it. Copying it to a local keeps the null check and the call on the
            // same object.
            synchronized (client0.lock) {
                basicPurchaseService = client0.service;
            }
            // A cleared service goes through reportAcknowledgeFailure with no exception attached,
            // not through logFailure plus a direct listener call.
            if (basicPurchaseService == null) {
                final BillingResult clearBilling = OooO0OO_2.OooOO0;
                final zzjd file = zzjd.SERVICE_RESET_TO_NULL;
                client0.reportAcknowledgeFailure(listener0,clearBilling,file,null);
                return null;
            }
            final Context context = client0.context;
            final String packageName = context.getPackageName();
            final String purchaseToken = purchase0.purchaseToken;
            final String sessionId = client0.sessionId;
            final String billingFlowId = client0.billingFlowId;
            final long elapsedRealtimeMillis = client0.elapsedRealtimeMillis;
            final int unusedCode = zzc.OooO00o;
            // A fresh Bundle is handed to zzc.OooO0O0 together with the session id, billing flow
            // id and elapsed time, and is then sent as the third argument of the service call.
            final Bundle currentResult = new Bundle();
            zzc.OooO0O0(sessionId, billingFlowId, currentResult, elapsedRealtimeMillis);
            appBundle = basicPurchaseService.OoooO(packageName,purchaseToken,currentResult);
        } catch (final DeadObjectException deadObjectException) {
            final BillingResult clearBilling = OooO0OO_2.OooOO0;
            final zzjd file = zzjd.ACKNOWLEDGE_PURCHASE_SERVICE_CALL_EXCEPTION;
            client0.reportAcknowledgeFailure(listener0,clearBilling,file,deadObjectException);
            return null;
        } catch (final Exception e) {
            final BillingResult clearBilling = OooO0OO_2.OooO0oo;
            final zzjd file = zzjd.ACKNOWLEDGE_PURCHASE_SERVICE_CALL_EXCEPTION;
            client0.reportAcknowledgeFailure(listener0,clearBilling,file,e);
            return null;
        }
        // Only reached when the service call returned. An int and a message String are read from
        // the reply Bundle and combined into the BillingResult given to the listener.
        final int intFromBundle = zzc.OooO00o(appBundle,"BillingClient");
        final String errorMessage = zzc.OooO0o(appBundle,"BillingClient");
        final BillingResult clearBilling = OooO0OO_2.OooO00o(intFromBundle,errorMessage);
        listener0.acknowledge(clearBilling);
        return null;
    }
}
