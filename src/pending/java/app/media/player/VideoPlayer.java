/*
 * Wraps an Android MediaPlayer and routes its events to the listener slots inherited from
 * BasePlayer. The constructor creates the MediaPlayer and, on API levels below 28, attaches a
 * subtitle controller through reflection. It then selects the music stream and registers one
 * PlayerEventListener for all seven event types. On each event, that adapter finds the VideoPlayer
 * through a weak reference and calls whichever inherited listener is set. reset returns the
 * MediaPlayer to its idle state, closes the cached data source, drops the user listeners and
 * re-registers the adapter, so the object can take another source.
 */
package app.media.player;

import app.media.seek.NotificationAudioHelpers;

import app.media.seek.SystemHelpers;

import app.compat.MediaPlayerCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.sdk.openadsdk.fpz.rz;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.media.subtitle.SubtitleSeekHelper;

import app.media4.CacheMediaDataSource;

import app.core.ContextHolder;

public final class VideoPlayer extends BasePlayer {
  /**
   * The wrapped engine, created once in the constructor while holding lock. Every method here acts
   * on it.
   */
  public final MediaPlayer player;
  /**
   * reset closes this and sets it to null. A failure while closing is swallowed, so the reset
   * continues.
   */
  public CacheMediaDataSource dataSource;
  /**
   * releaseSurface releases and clears this, and finalize also calls releaseSurface.
   */
  public Surface surface;
  public volatile boolean prepared;
  public final Object lock;
  public final PlayerEventListener listener;

  /**
   * One adapter is registered for every MediaPlayer callback type. Each method catches any
   * Throwable, so a failing user listener never propagates back into MediaPlayer's event dispatch.
   */
  public static final class PlayerEventListener implements MediaPlayer.OnBufferingUpdateListener,
      MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
      MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
      MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Weak, so the MediaPlayer's registration does not keep the VideoPlayer reachable. Once the
     * VideoPlayer is collected, every callback does nothing, and onError and onInfo return false.
     */
    public final WeakReference<VideoPlayer> playerRef;

    public PlayerEventListener(VideoPlayer player) {
      playerRef = new WeakReference<>(player);
    }

    @Override public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
      try {
        VideoPlayer player = playerRef.get();
        if (player != null) {
          try {
            if (player.onBufferingListener != null) {
              player.onBufferingListener.onBufferingUpdate(player, percent);
            }
          } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 97);}
        }
      } catch (Throwable t) {
        rz.kgy(t, "", "", "", 433);
      }
    }

    @Override public final void onCompletion(MediaPlayer mediaPlayer) {
      try {
        VideoPlayer player = playerRef.get();
        if (player != null) {
          try {
            if (player.onCompletionListener != null) {
              player.onCompletionListener.onCompletion(player);
            }
          } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 88);}
        }
      } catch (Throwable t) {
        rz.kgy(t, "", "", "", 445);
      }
    }

    /**
     * Returns the user listener's verdict. The result is false when no listener is set, when the
     * listener throws, or when the VideoPlayer has been collected.
     */
    @Override public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      try {
        VideoPlayer player = playerRef.get();
        if (player != null) {
          boolean consumed = false;
          try {
            consumed =
                player.onErrorListener != null && player.onErrorListener.onError(player, what,
                    extra);
          } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 126);}
          return consumed;
        }
      } catch (Throwable t) {
        rz.kgy(t, "", "", "", 395);
      }
      return false;
    }

    /**
     * Follows the same rule as onError, for info events.
     */
    @Override public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
      try {
        VideoPlayer player = playerRef.get();
        if (player != null) {
          boolean consumed = false;
          try {
            consumed = player.onInfoListener != null && player.onInfoListener.onInfo(player, what,
                extra);
          } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 135);}
          return consumed;
        }
      } catch (Throwable t) {
        rz.kgy(t, "", "", "", 382);
      }
      return false;
    }

    @Override public final void onPrepared(MediaPlayer mediaPlayer) {
      try {
        VideoPlayer player = playerRef.get();
        if (player != null) {
          try {
            if (player.onPreparedListener != null) {
              player.onPreparedListener.onPrepared(player);
            }
          } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 79);}
        }
      } catch (Throwable t) {
        rz.kgy(t, "", "", "", 457);
      }
    }

    @Override public final void onSeekComplete(MediaPlayer mediaPlayer) {
      try {
        VideoPlayer player = playerRef.get();
        if (player != null) {
          try {
            if (player.onSeekCompleteListener != null) {
              player.onSeekCompleteListener.onSeekComplete(player);
            }
          } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 106);}
        }
      } catch (Throwable t) {
        rz.kgy(t, "", "", "", 421);
      }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
      try {
        VideoPlayer player = playerRef.get();
        if (player != null) {
          try {
            if (player.onVideoSizeListener != null) {
              // MediaPlayer supplies no sample aspect ratio here, so a fixed 1:1 ratio is passed
              // as the numerator and denominator.
              player.onVideoSizeListener.onVideoSizeChanged(player, width, height, 1, 1);
            }
          } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 118);}
        }
      } catch (Throwable t) {
        rz.kgy(t, "", "", "", 409);
      }
    }
  }

  public VideoPlayer() {
    initialized = false;
    lock = new Object();
    // lock is assigned first so that the MediaPlayer can be created while holding it.
    synchronized (lock) {
      player = new MediaPlayer();
    }
    // Below API 28, attach a SubtitleController with its own Handler through reflection
    if (Build.VERSION.SDK_INT < 28) {
      try {
        Class<?> classes[] = new Class<?>[3];
        classes[0] = Context.class;
        classes[1] = Class.forName("android.media.MediaTimeProvider");
        Class<?> SubtitleController = Class.forName("android.media.SubtitleController");
        Class<?> Anchor = Class.forName("android.media.SubtitleController$Anchor");
        classes[2] = Class.forName("android.media.SubtitleController$Listener");
        Constructor<?> constructor = SubtitleController.getConstructor(classes);
        // Only the context is supplied; the time provider and listener arguments are null.
        Object controller = constructor.newInstance(ContextHolder.context, null, null);
        Field mHandler = SubtitleController.getDeclaredField("mHandler");
        mHandler.setAccessible(true);
        boolean handlerSet;
        try {
          // new Handler() binds to the calling thread's Looper and throws if that thread has none.
          // In that case handlerSet stays false and setSubtitleAnchor is skipped.
          mHandler.set(controller, new Handler());
          handlerSet = true;
        } catch (Throwable ignore) {
          rz.kgy(ignore, "", "", "", 92);
          handlerSet = false;
        } finally {
          mHandler.setAccessible(false);
        }
        if (handlerSet) {
          Method method =
              player.getClass().getMethod("setSubtitleAnchor", SubtitleController, Anchor);
          // The anchor argument is null. Any reflection failure in this block is caught, and
          // construction continues without the controller.
          method.invoke(player, controller, null);
        }
      } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 100);}
    }
    try {
      // If this throws, the failure is ignored and the player keeps its default stream type.
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 67);}
    // Created only after the MediaPlayer exists, because attachListeners registers it on that
    // player.
    listener = new PlayerEventListener(this);
    attachListeners();
  }

  /**
   * On API 26 and above, flags 0 to 3 each pick one of four seek helpers, and any other flag uses
   * a plain seekTo. Below 26 the flag is ignored. millis is narrowed to int, so larger values
   * wrap; for example, 2147483648 becomes -2147483648.
   */
  public final void seekTo(long millis, int flag) throws Throwable {
    int version = Build.VERSION.SDK_INT;
    if (version >= 26) {
      switch (flag) {
        case 0:
          SystemHelpers.seekToStart(player, (int) millis);
          break;
        case 1:
          SubtitleSeekHelper.seekWithSubtitles(player, (int) millis);
          break;
        case 2:
          NotificationAudioHelpers.seekToPosition(player, (int) millis);
          break;
        case 3:
          MediaPlayerCompat.seekToWithMode(player, (int) millis);
          break;
        default:
          player.seekTo((int) millis);
          break;
      }
    } else {
      player.seekTo((int) millis);
    }
  }

  public final void setDataSource(String path) throws Throwable {
    Uri uri = Uri.parse(path);
    String scheme = uri.getScheme();
    if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
      player.setDataSource(uri.getPath());
    } else {
      player.setDataSource(path);
    }
  }

  /**
   * Each step runs even if an earlier one fails, because errors from reset and close are
   * swallowed.
   */
  public final void reset() throws Throwable {
    try {
      player.reset();
    } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 278);}
    if (dataSource != null) {
      try {
        dataSource.close();
      } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 180);}
      dataSource = null;
    }
    // User listeners are dropped before the adapter is registered again, so no callback fires for
    // the next source until the caller sets new listeners.
    clearListeners();
    attachListeners();
  }

  /**
   * Registers the same adapter for every event type. Called from the constructor and after each
   * reset.
   */
  public final void attachListeners() {
    player.setOnPreparedListener(listener);
    player.setOnBufferingUpdateListener(listener);
    player.setOnCompletionListener(listener);
    player.setOnSeekCompleteListener(listener);
    player.setOnVideoSizeChangedListener(listener);
    player.setOnErrorListener(listener);
    player.setOnInfoListener(listener);
  }

  public final void releaseSurface() {
    try {
      if (surface != null) {
        // The field is cleared only after release returns. If release throws, the field keeps the
        // surface.
        surface.release();
        surface = null;
      }
    } catch (Throwable ignore) {rz.kgy(ignore, "", "", "", 475);}
  }

  /**
   * super.finalize runs first, then the surface is released, so the Surface is freed when the
   * VideoPlayer is collected.
   */
  @Override public final void finalize() throws Throwable {
    super.finalize();
    releaseSurface();
  }
}
