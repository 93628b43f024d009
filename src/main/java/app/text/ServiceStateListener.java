/*
 * Callback pair for service start and finish; HsdpServiceConnection.notifyListeners calls
 * onStarted on every registered listener.
 */
package app.text;

public interface ServiceStateListener {
    void onFinished();

    void onStarted();
}
