package app.api.client;

import com.google.android.gms.common.api.internal.zabk;

import java.util.Objects;

/**
 * Calls OooO0O0 on a zabk target with the int it was built with, so the same call can run later on
 * whatever thread executes it.
 */
public final class IndexedRunnable implements Runnable {

    public final zabk target;
    public final int index;

    public IndexedRunnable(zabk target, int i) {
        this.index = i;
        this.target = Objects.requireNonNull(target);
    }

    @Override
    public final void run() {
        this.target.OooO0O0(this.index);
    }
}
