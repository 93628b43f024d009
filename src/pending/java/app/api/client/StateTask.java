package app.api.client;

import com.google.android.gms.common.api.internal.zaba;

/**
 * Base for work tied to a zaba owner, which subclasses supply through execute.
 */
public abstract class StateTask {

    public final zaba owner;

    public StateTask(zaba owner) {
        this.owner = owner;
    }

    public abstract void execute();
}
