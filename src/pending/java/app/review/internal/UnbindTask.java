/*
 * Releases one user of the connection under its lock. While other calls remain, it only lowers
 * bindCount. Otherwise it unbinds, resets the connection fields and notifies stored completion
 * sources.
 */
package app.review.internal;

public final class UnbindTask extends ReviewTaskRunnable {
  public final ReviewServiceConnection connection;

  public UnbindTask(ReviewServiceConnection reviewServiceConnection) {
    super();
    this.connection = reviewServiceConnection;
  }

  @Override
  public final void execute() {
    synchronized (this.connection.lock) {
      // With a count of 2 the decrement leaves 1 and the connection stays open. With a count of 1
      // it reaches 0 and falls through. A count already at 0 skips the decrement and goes straight
      // to unbinding.
      if (this.connection.bindCount.get() > 0) {
        int decrementAndGet = this.connection.bindCount.decrementAndGet();
        if (decrementAndGet > 0) {
          this.connection.logger.log("Leaving the connection open for other ongoing calls.");
          return;
        }
      }
      if (this.connection.binder != null) {
        this.connection.logger.log("Unbind from service.");
        this.connection.context.unbindService(this.connection.serviceConnection);
        this.connection.bound = false;
        this.connection.binder = null;
        this.connection.serviceConnection = null;
      }
      // This runs even when no binder was held, so waiting sources are still notified.
      this.connection.notifyBinderDied();
    }
  }
}
