package app.common.callback;

import app.cast.CastUrlTask;

/**
 * Receives the CastUrlTask through onResult; release is called once the load it fed has been
 * handed to the TV.
 */
public abstract class ResultListener {
    public abstract void onResult(CastUrlTask castUrlTask);

    public abstract void release();
}
