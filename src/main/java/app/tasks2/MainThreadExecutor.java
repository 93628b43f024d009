package app.tasks2;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.tasks.zza;

import java.util.concurrent.Executor;

/**
 * Adapter that will perform the desired job on the main thread.
 */
public final class MainThreadExecutor implements Executor {

  /**
   * The handler to deliver work that will be carried out on the main thread.
   */
  public final zza handler;

  /**
   * Initializes the internal handler with the Main Looper.
   */
  public MainThreadExecutor() {

    // The handler is bound to the main looper, so work passed to execute is delivered to the main
    // thread rather than run by the caller.
    this.handler = new zza(Looper.getMainLooper());
    Looper.getMainLooper();
  }

  @Override // Executor
  public final void execute(@NonNull final Runnable work) {

    this.handler.post(work);
  }
}
