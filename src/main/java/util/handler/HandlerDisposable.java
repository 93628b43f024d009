/*
 * Disposable handle that, when disposed, removes a pending runnable from an Android Handler.
 */
package util.handler;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {

	public final android.os.Handler handler;

	public final Runnable task;

	public HandlerDisposable(android.os.Handler handler, Runnable task) {
		this.handler = handler;
		this.task = task;
	}

	@Override
	public final void dispose() {
		// Removes every queued posting of this task; a run already started is unaffected.
		this.handler.removeCallbacks(this.task);
	}

}
