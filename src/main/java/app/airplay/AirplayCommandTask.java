package app.airplay;

import com.dalvevan.airplay_sender.AirplayController;

/**
 * Forwards an address, a connected flag and a generation to AirplayController.deliverConnectResult.
 */
public final class AirplayCommandTask implements Runnable {
    public final int generation;
    public final String address;
    public final boolean connected;
    public AirplayCommandTask(final String address, final boolean connected, final int generation) {
        this.generation = generation;
        this.connected = connected;
        this.address = address;
    }

    @Override
    public final void run() {
        // Arguments are passed in constructor order: address, connected, generation.
        AirplayController.INSTANCE.deliverConnectResult(address, connected, generation);
    }
}
