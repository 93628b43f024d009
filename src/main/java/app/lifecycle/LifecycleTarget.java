package app.lifecycle;

/** The started flag that StartStopObserver keeps in step with its owner (written from that caller). */
public final class LifecycleTarget {
    public boolean started;
}
