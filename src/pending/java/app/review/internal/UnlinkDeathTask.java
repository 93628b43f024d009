/*
 * Detaches the connection's death recipient from its current binder and clears binder and bound,
 * so the next runWhenBound starts a fresh bind.
 */
package app.review.internal;

public final class UnlinkDeathTask extends ReviewTaskRunnable {
  public final ServiceBinding connection;

  public UnlinkDeathTask(ServiceBinding serviceBinding) {
    super();
    this.connection = serviceBinding;
  }

  @Override
  public final void execute() {
    ReviewServiceConnection connection = (ReviewServiceConnection) this.connection.connection;
    connection.logger.log("unlinkToDeath");
    // binder must be non-null here, since it is dereferenced without a check.
    connection.binder.asBinder().unlinkToDeath(connection.unlinkDeathRecipient, 0);
    connection.binder = null;
    connection.bound = false;
  }
}
