package app.airplay;

import com.dalvevan.airplay_sender.AirplayController;

/**
 * Forwards an address, a flag and a code to AirplayController.postConnectResult.
 */
public final class AirplayCommandTask implements Runnable {
    public final int code;
    public final String address;
    public final boolean enabled;
    public AirplayCommandTask(final String address, final boolean enabled, final int code) {
        this.code = code;
        this.enabled = enabled;
        this.address = address;
    }

    @Override
    public final void run() {
        // Arguments are passed as code, address, enabled, not in constructor order.
        AirplayController.INSTANCE.deliverConnectResult(address, enabled, code);
    }
}
