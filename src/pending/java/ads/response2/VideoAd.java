package ads.response2;

import dramerex.o0O00o00_2;

/**
 * The nested listener's callbacks all default to no-ops, so implementers override only the events
 * they need.
 */
public interface VideoAd {

  void getVideoLifecycleCallbacks();

  /** Callbacks for video playback events. */
  interface VideoEventListener extends o0O00o00_2 {

    /** Called when a video ad has started playback. */
    default void onVideoPlay() {}

    /** Called when a video ad has paused playback. */
    default void onVideoPause() {}

    /** Called when a video ad has ended playback. */
    default void onVideoEnd() {}

    /** Called when a video ad has muted or unmuted playback. */
    default void onVideoMute(boolean muted) {}
  }
}
