/*
 * Callable that, when run, saves a program bundle and its bytes to the cache's store, passing null
 * as the middle argument and returning null.
 */
package dramerex;

import java.util.concurrent.Callable;

public final class WriteBytesTask implements Callable {
    public final ProgramCache service;
    public final ProgramBundle message;
    public final byte[] payload;

    public WriteBytesTask(ProgramCache cache, ProgramBundle program, byte[] bytes) {
        this.service = cache;
        this.message = program;
        this.payload = bytes;
    }

    @Override
    public final Object call() {
        this.service.store.save(this.message, null, this.payload);
        return null;
    }
}
