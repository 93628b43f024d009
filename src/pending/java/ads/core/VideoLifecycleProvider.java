/*
 * Exposes a way to reach video lifecycle callbacks for end, mute, pause and play.
 */
package ads.core;

import dramerex.o0OoO00O_2;

public interface VideoLifecycleProvider {
  /**
   * Each callback defaults to doing nothing, so implementers override only what they need.
   */
  public interface VideoLifecycleCallbacks extends o0OoO00O_2 {
      default void onVideoEnd() {

      }

      default void onVideoMute(boolean isMuted) {

      }

      default void onVideoPause() {

      }

      default void onVideoPlay() {

      }
  }

  void getVideoLifecycleCallbacks();
}
