package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;

/**
 * Mechanism used for the notification to the client of the completion event of an element. The
 * handler runs out of the critical section.
 */
public final class ListenerQueue {

  /**
   * Mutex to enforce synchronization and atomic access on the listeners' handlers.
   */
  public final Object lock = new Object();

  /**
   * The queue with all the listeners not yet notified.
   */
  public ArrayDeque listeners;

  /**
   * Flag that indicates this queue is currently dispatching the notifications; while it is set,
   * other calls return and leave the dispatching to the running one.
   */
  public boolean draining;

  /**
   * Inserts a new element in the queue of listeners.
   *
   * @param newListener the element to be notified of completion of the task for this instance.
   */
  public final void addListener(@NonNull final CompletionHandler newListener) {

    synchronized(this.lock) {
      // The deque is created on the first added listener. Until then runListeners returns at once.
      if (this.listeners == null) {
        this.listeners = new ArrayDeque();
      }
      this.listeners.add(newListener);
    }
  }

  /**
   * Drains the queue, handing the finished task to each queued listener outside the lock. Returns
   * at once if no listener was ever queued or another call is already draining.
   *
   * @param finishedTask the final task for which notifications are to be performed.
   */
  public final void runListeners(@NonNull final Task finishedTask) {
    synchronized (this.lock) {
      // Only one caller drains at a time. A listener added during a drain is picked up by the
      // running loop, because it polls until the queue is empty.
      if (this.listeners == null || this.draining) {
        return;
      }
      this.draining = true;
    }

    while (true) {
      final CompletionHandler currentListener;
      synchronized (this.lock) {
        // Listeners are taken one at a time under the lock but run outside it, so other threads
        // can add listeners while a handler runs.
        currentListener = (CompletionHandler)this.listeners.poll();
        if (currentListener == null) {
          // The flag is cleared under the same lock as the empty check, so a listener added after
          // this point is drained by the next call.
          this.draining = false;
          return;
        }
      }
      // Each listener is removed before it runs, so it is notified at most once.
      currentListener.handleComplete(finishedTask);
    }
  }
}
