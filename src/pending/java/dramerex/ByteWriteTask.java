/*
 * Defers one channel write under a token so it can run later as a Callable; call performs it and
 * returns null.
 */
package dramerex;

import java.util.concurrent.Callable;

public final class ByteWriteTask implements Callable {
    public final TokenService service;
    public final Token token;
    public final byte[] payload;

    public ByteWriteTask(TokenService service, Token token, byte[] payload) {
        this.service = service;
        this.token = token;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        // The middle argument is null here, where the two-array task passes its payload.
        service.channel.write(this.token, null, this.payload);
        return null;
    }
}
