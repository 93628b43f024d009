package app.airplay;

import com.dalvevan.airplay_sender.AirplayController;

/**
 * Forwards an address, an error code and a generation to AirplayController.deliverError.
 */
public final class AirplayConnectTask implements Runnable {
    public final int errorCode;
    public final int generation;
    public final String address;
    public AirplayConnectTask(final String address, final int generation, final int errorCode) {
        this.generation = generation;
        this.errorCode = errorCode;
        this.address = address;
    }

    @Override
    public final void run() {
        // Arguments are passed as address, errorCode, generation, not in constructor order.
        AirplayController.INSTANCE.deliverError(address, errorCode, generation);
    }
}
