/*
 * Callable that, when run, saves a program bundle to the cache's store with two byte arrays. The
 * payload goes in the middle slot and the nonce in the last, where WriteBytesTask passes null and
 * its payload.
 */
package dramerex;

import java.util.concurrent.Callable;

public final class WriteBytesWithExtraTask implements Callable {
    public final ProgramCache service;
    public final ProgramBundle message;
    public final byte[] payload;
    public final byte[] nonce;

    public WriteBytesWithExtraTask(ProgramCache cache, ProgramBundle program, byte[] bytes, byte[] extraBytes) {
        this.service = cache;
        this.message = program;
        this.payload = bytes;
        this.nonce = extraBytes;
    }

    @Override
    public final Object call() {
        this.service.store.save(this.message, this.payload, this.nonce);
        return null;
    }
}
