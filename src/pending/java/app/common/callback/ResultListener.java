package app.common.callback;

import app.cast.CastUrlTask;

/**
 * Callback with two outcomes. Only onResult receives a CastUrlTask; onFailure carries no detail.
 */
public abstract class ResultListener {
    public abstract void onResult(CastUrlTask castUrlTask);

    public abstract void onFailure();
}
