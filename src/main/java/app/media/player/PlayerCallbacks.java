/*
 * Declares the callback interfaces a player fires for preparation, buffering progress, completion,
 * seek completion, video size changes, errors and info events. Each callback receives the player
 * that raised it.
 */
package app.media.player;

public interface PlayerCallbacks {
  interface PreparedListener {
    void onPrepared(PlayerCallbacks player);
  }

  interface BufferingListener {
    void onBufferingUpdate(PlayerCallbacks player, int i);
  }

  interface CompletionListener {
    void onCompletion(PlayerCallbacks player);
  }

  interface SeekCompleteListener {
    void onSeekComplete(PlayerCallbacks player);
  }

  interface VideoSizeListener {
    void onVideoSizeChanged(PlayerCallbacks player, int width, int height, int sar_num,
                            int sar_den);
  }

  interface ErrorListener {
    /**
     * The return value tells whether the listener handled the event. VideoPlayer returns it to
     * MediaPlayer unchanged.
     */
    boolean onError(PlayerCallbacks player, int what, int extra);
  }

  interface InfoListener {
    boolean onInfo(PlayerCallbacks player, int what, int extra);
  }
}
