/*
 * Pairs a Play Billing result with an optional item list, so one query call can hand back both in
 * a single object with final fields.
 */
package app.billing.threads;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/** Wrapper class for query call results. */
public final class QueryResult {

    public final com.android.billingclient.api.BillingResult billingResult;
    @Nullable
    public final ArrayList items;

    public QueryResult(com.android.billingclient.api.BillingResult billingResult, @Nullable ArrayList items) {
        this.items = items;
        this.billingResult = billingResult;
    }
}
