package app.fonts;

/** Runs the callback when the task stored under the key accepts the given state. */
public final class DeferredTaskRunnable implements Runnable {

  public final com.google.android.play.core.hsdp.service.OooO0OO_2 service;
  public final String key;
  public final int state;
  public final java.lang.Runnable callback;

  public DeferredTaskRunnable(
        com.google.android.play.core.hsdp.service.OooO0OO_2 service,
        String token,
        int taskState,
        java.lang.Runnable finalCallback) {

    this.service = service;
    // The key is looked up when the task runs, not when it is created.
    this.key = token;
    this.state = taskState;
    this.callback = finalCallback;
  }

  @Override
  public final void run() {

    // The callback runs only if the task exists and accepts the state.
    com.google.android.play.core.hsdp.service.OooO0oo_2 task =
              (com.google.android.play.core.hsdp.service.OooO0oo_2)
              this.service.OooO0OO.get(this.key);
    
    // A missing task, a rejected state or a null callback all end the run silently.
    if (task != null && task.OooO00o(this.state)
        && this.callback != null) {

      this.callback.run();
    }
  }
}
