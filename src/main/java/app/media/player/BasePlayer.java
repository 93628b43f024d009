/*
 * Holds one public, nullable listener slot for each playback event, so that a subclass can forward
 * engine events to whichever callbacks callers have set.
 */
package app.media.player;

public abstract class BasePlayer implements PlayerCallbacks {
  public boolean initialized;
  public PreparedListener onPreparedListener;
  public BufferingListener onBufferingListener;
  public CompletionListener onCompletionListener;
  public SeekCompleteListener onSeekCompleteListener;
  public VideoSizeListener onVideoSizeListener;
  public ErrorListener onErrorListener;
  public InfoListener onInfoListener;

  /**
   * Nulls all seven listener slots. VideoPlayer.reset calls this before it registers its event
   * adapter again.
   */
  public final void clearListeners() {
    onPreparedListener = null;
    onBufferingListener = null;
    onCompletionListener = null;
    onSeekCompleteListener = null;
    onVideoSizeListener = null;
    onErrorListener = null;
    onInfoListener = null;
  }
}
