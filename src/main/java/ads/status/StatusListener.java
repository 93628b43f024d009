/*
 * A single-method listener that receives an AdapterStatusProvider whenever adapter status changes.
 */
package ads.status;

public interface StatusListener {
    void onAdapterStatusChanged(AdapterStatusProvider adapterStatusProvider);
}
