/*
 * Fails a pending service bind if it is still binding when this timeout runs.
 */
package app.messaging;

public final class BindTimeoutTask implements Runnable {
  public final ServiceConnectionState owner;

  public BindTimeoutTask(ServiceConnectionState owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ServiceConnectionState owner = this.owner;
    // Locking the owner stops a connect from landing between the state check and the failure.
    synchronized (owner) {
      // 1: still binding
      if (owner.state != 1) {
        return;
      }

      owner.fail("Timed out while binding");
    }
  }
}
