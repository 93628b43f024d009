/*
 * Signal-fetching contract with three ListenableFuture variants taking optional request, metadata
 * and extra bytes, plus settings access.
 */
package dramerex;

import com.google.common.util.concurrent.ListenableFuture;

public interface SignalsService {

    ListenableFuture fetchSignals();

    ListenableFuture fetchSignalsFor(SignalRequest result, byte[] metadata);

    ListenableFuture fetchSignalsWithExtra(SignalRequest result, byte[] metadata, byte[] extra);

    SignalsConfig.Settings getSettings();
}
