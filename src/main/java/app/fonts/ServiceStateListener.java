package app.fonts;

/** Listener providing access to service state changes. */
public interface ServiceStateListener {

  /** Callback to be invoked when the service is connected. */
  void onConnected();

  /** Callback to be invoked when the service is disconnected. */
  void onDisconnected();
}
