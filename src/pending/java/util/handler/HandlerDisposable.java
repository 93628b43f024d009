package util.handler;

import app.coroutines.Disposable;

public final class HandlerDisposable implements Disposable {

	public final HandlerDispatcher handler;

	public final Runnable task;

	public HandlerDisposable(HandlerDispatcher handler, Runnable task) {
		this.handler = handler;
		this.task = task;
	}

	@Override
	public final void dispose() {
		// Disposal goes through the dispatcher's handler and removes the task passed at
		// construction.
		this.handler.handler.removeCallbacks(this.task);
	}

}
