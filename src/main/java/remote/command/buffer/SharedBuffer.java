/*
 * Shares one process-wide ByteBuffer guarded by a ReentrantLock. takePacket stamps the length,
 * copies the written bytes and releases the lock, so a caller must lock and fill the buffer first.
 */
package remote.command.buffer;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedBuffer {
    /**
     * 65539 is 4 header bytes plus 65535; at full position the length 65535 is stored through
     * shortValue as -1, bit pattern 0xFFFF.
     */
    public static final ByteBuffer buffer = ByteBuffer.allocate(65539);
    public static final ReentrantLock bufferLock = new ReentrantLock();

    public final class PacketReader {
        /**
         * The calling thread must hold bufferLock, or unlock throws IllegalMonitorStateException;
         * the position is not reset.
         */
        public static byte[] takePacket() {
            ByteBuffer buffer = SharedBuffer.buffer;
            // The 16-bit length at offset 2 counts everything after the 4-byte header.
            buffer.putShort(2, new Integer(buffer.position() - 4).shortValue());
            byte[] packet = new byte[buffer.position()];
            System.arraycopy(buffer.array(), buffer.arrayOffset(), packet, 0, buffer.position());
            SharedBuffer.bufferLock.unlock();
            return packet;
        }
    }
}
