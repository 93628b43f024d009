/*
 * Immutable set of playback facts the media notification reads: whether media is playing, the
 * stream type, title and subtitle text, an optional media session token, and whether skipping to
 * the next or previous item is allowed. The constructor sets every field once.
 */
package app.cast.artwork;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

public final class MediaStatusSnapshot {
  public final boolean isPlaying;
  public final int streamType;
  @Nullable
  public final String title;
  public final String subtitle;
  @Nullable
  public final MediaSessionCompat.Token sessionToken;
  public final boolean canSkipNext;
  public final boolean canSkipPrevious;

  public MediaStatusSnapshot(
      boolean isPlaying,
      int streamType,
      @Nullable String title,
      String subtitle,
      @Nullable MediaSessionCompat.Token sessionToken,
      boolean canSkipNext,
      boolean canSkipPrevious) {

    this.isPlaying = isPlaying;
    this.streamType = streamType;
    this.title = title;
    this.subtitle = subtitle;
    this.sessionToken = sessionToken;
    this.canSkipNext = canSkipNext;
    this.canSkipPrevious = canSkipPrevious;
  }
}
