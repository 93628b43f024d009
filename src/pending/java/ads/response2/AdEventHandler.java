package ads.response2;

/** Receives ad events. */
public interface AdEventHandler {

  /** Invokes the event action. */
  void onEvent(AdEvent event);
}
