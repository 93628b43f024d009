package app.airplay;

import com.dalvevan.airplay_sender.AirplayController;

/**
 * Forwards an address and two codes to AirplayController.postError.
 */
public final class AirplayConnectTask implements Runnable {
    public final int code;
    public final int tag;
    public final String address;
    public AirplayConnectTask(final String address, final int tag, final int code) {
        this.tag = tag;
        this.code = code;
        this.address = address;
    }

    @Override
    public final void run() {
        // Arguments are passed as tag, code, address, not in constructor order.
        AirplayController.INSTANCE.deliverError(address, code, tag);
    }
}
