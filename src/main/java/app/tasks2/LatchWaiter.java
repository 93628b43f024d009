package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/**
 * Listener instance that will unblock interested threads upon completion. This handles all
 * applicable outcomes.
 *
 * @param <T> the type of value produced by the task.
 */
public final class LatchWaiter<T>
  implements OnSuccessListener, OnFailureListener, OnCanceledListener {

  /**
   * Latch used to block and unblock threads according to the completion.
   */
  public final CountDownLatch latch = new CountDownLatch(1);

  /**
   * Any of the three outcomes releases the waiters, so a thread blocked on the latch wakes however
   * the task ends.
   */
  @Override // OnCanceledListener
  public final void onCanceled() {

    // The count starts at one, so the first call releases every waiter; later calls leave the
    // latch at zero.
    this.latch.countDown();
  }

  @Override // OnFailureListener
  public final void onFailure(@NonNull final Exception thrown) {

    this.latch.countDown();
  }

  @Override // OnSuccessListener
  public final void onSuccess(final Object produced) {

    this.latch.countDown();
  }
}
