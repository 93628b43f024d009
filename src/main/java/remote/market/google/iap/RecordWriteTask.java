package remote.market.google.iap;

/** Writes a record's new status (orderId, status, update time) on the billing record thread. */
public final class RecordWriteTask implements Runnable {
    public final String purchaseToken;
    public final String sku;
    public final long purchaseTime;

    public RecordWriteTask(String purchaseToken, String sku, long purchaseTime) {
        super();
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
    }

    @Override
    public final void run() {
        // purchaseTime goes first here, then token and sku, unlike the constructor's order.
        BillingRecordDB.updateBillingStatus(this.purchaseTime, this.purchaseToken, this.sku);
    }
}
