package ads.signals

/**
 * The device signals' "play_store" group (missing from the first commit; written from its caller,
 * DeviceSignals, which only creates it empty).
 */
class PlayStoreSignals
