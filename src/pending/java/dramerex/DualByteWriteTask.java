/*
 * Defers one channel write that carries two byte arrays under a token; call performs the write and
 * returns null.
 */
package dramerex;

import java.util.concurrent.Callable;

public final class DualByteWriteTask implements Callable {
    public final TokenService service;
    public final Token token;
    public final byte[] payload;
    public final byte[] headerData;

    public DualByteWriteTask(TokenService service, Token token, byte[] payload, byte[] headerData) {
        this.service = service;
        this.token = token;
        this.payload = payload;
        this.headerData = headerData;
    }

    @Override
    public final Object call() {
        // The payload goes in the middle slot, which the single-array task leaves null, and
        // headerData goes last.
        this.service.channel.write(this.token, this.payload, this.headerData);
        return null;
    }
}
