package ads.signals

/**
 * The client signals that ClientRequestBuildingData carries under "signals" (missing from the first
 * commit; written from that caller, which only holds one).
 */
class ClientSignals
