/*
 * A callback with one no-argument method that is called when a load is ready.
 */
package ads.nativead;

public interface AdLoadCallback {
    void onReady();
}
