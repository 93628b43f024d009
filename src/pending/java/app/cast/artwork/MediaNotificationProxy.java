/*
 * Builds and posts the cast media notification from the current MediaStatusSnapshot and
 * NotificationArtwork. The constructor reads the notification options from the shared CastContext,
 * derives the broadcast receiver and target activity components, the skip step and square image
 * hints, and creates the notification channel when the platform check passes. Callers set
 * mediaStatus, and optionally artwork, and then call showNotification. That method takes its
 * buttons either from the options' actions provider or from the configured list of action names,
 * resolving built-in names through createAction. createAction caches each built-in action in a
 * field, so repeat calls reuse the same object; the skip actions are rebuilt when their enabled
 * state changes.
 */
package app.cast.artwork;

import app.compat.ChannelColorCompat;

import dramerex.ChannelFactory;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.dalvevan.lg.remote.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.internal.zzb;
import com.google.android.gms.cast.framework.media.internal.zzw;
import com.google.android.gms.cast.framework.media.zzg;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.cast.zzln;
import com.google.android.gms.internal.cast.zzr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.MediaStyle;

public final class MediaNotificationProxy {
  /**
   * Used to report action names createAction does not recognise, and which action source
   * showNotification used.
   */
  public static final Logger log = new Logger("MediaNotificationProxy");

  public final Context context;

  @Nullable
  public final ImagePicker imagePicker;

  public final NotificationOptions notificationOptions;

  /**
   * Every broadcast action intent is addressed explicitly to this component, so clicks reach only
   * the receiver class named in the media options.
   */
  public final ComponentName receiverComponent;

  /**
   * Null when the options name no target activity; the notification then gets no content intent,
   * and tapping it does nothing.
   */
  @Nullable
  public final ComponentName targetActivityComponent;
  /**
   * Skip step in milliseconds. It is put into the forward and rewind intents and is passed to zzw
   * when choosing their icon and title.
   */
  public final long skipStepMs;

  public final Resources resources;

  @Nullable
  public final NotificationManager notificationManager;

  public final ImageHints imageHints;

  public final zzb imageFetcher;

  /**
   * Must be set before showNotification does anything. createAction reads it without a null check
   * for the toggle and skip names.
   */
  public MediaStatusSnapshot mediaStatus;

  public NotificationArtwork artwork;

  /**
   * Positions in actions to show in the collapsed media view. Null leaves the style's compact
   * actions unset.
   */
  @Nullable public int[] compactViewActionIndices;

  /**
   * Replaced by a new list on every showNotification call, so buttons never pile up across calls.
   */
  public ArrayList actions = new ArrayList();

  /**
   * Lazily built actions cached by createAction. The toggle has two variants: this one is returned
   * while not playing, and the alternate one while playing.
   */
  @Nullable public NotificationCompat.Action togglePlaybackAction;

  @Nullable public NotificationCompat.Action togglePlaybackAlternateAction;

  @Nullable public NotificationCompat.Action skipNextAction;

  @Nullable public NotificationCompat.Action skipPrevAction;

  @Nullable public NotificationCompat.Action forwardAction;

  @Nullable public NotificationCompat.Action rewindAction;

  @Nullable public NotificationCompat.Action disconnectAction;

  @Nullable public NotificationCompat.Action stopCastingAction;

  public MediaNotificationProxy(Context context) {
    this.context = context;
    this.notificationManager = (NotificationManager) context.getSystemService("notification");
    Logger castContextLogger = CastContext.OooOOO0;
    // Carries the requirement that the proxy be constructed on the main thread.
    Preconditions.OooO0Oo("Must be called from the main thread.");
    CastContext castContext = CastContext.OooOOOO;
    // A shared CastContext must already exist. checkNotNull throws here, and below for missing
    // cast, media or notification options.
    Preconditions.checkNotNull(castContext);
    CastOptions castOptions = castContext.getCastOptions();
    Preconditions.checkNotNull(castOptions);
    CastMediaOptions castMediaOptions = castOptions.Oooo0oo;
    Preconditions.checkNotNull(castMediaOptions);
    NotificationOptions notificationOptions = castMediaOptions.Oooo0o;
    Preconditions.checkNotNull(notificationOptions);
    this.notificationOptions = notificationOptions;
    this.imagePicker = castMediaOptions.getImagePicker();
    this.resources = context.getResources();
    this.receiverComponent = new ComponentName(context.getApplicationContext(), castMediaOptions.Oooo0O0);
    String targetActivity = this.notificationOptions.Oooo0o;
    // TextUtils.isEmpty is true for both null and an empty class name; in either case no target
    // activity is used.
    if (!TextUtils.isEmpty(targetActivity)) {
      this.targetActivityComponent = new ComponentName(context.getApplicationContext(), targetActivity);
    } else {
      this.targetActivityComponent = null;
    }

    this.skipStepMs = this.notificationOptions.Oooo0o0;
    // The options hold a dimension resource ID, which is turned into pixels and used as both width
    // and height. For example, a 64dp dimension on a 3x density screen gives a 192 by 192 hint.
    int imageSize = this.resources.getDimensionPixelSize(this.notificationOptions.OoooOoo);
    this.imageHints = new ImageHints(1, imageSize, imageSize);
    this.imageFetcher = new zzb(context.getApplicationContext(), this.imageHints);

    // Skipped when no NotificationManager was obtained, because the channel must be registered on
    // it.
    if (PlatformVersion.OooO00o() && this.notificationManager != null) {
      NotificationChannel channel = ChannelFactory.createChannel(
         context.getResources().getString(R.string.media_notification_channel_name));
      ChannelColorCompat.setShowBadge(channel);
      this.notificationManager.createNotificationChannel(channel);
    }
    zzr.OooO0O0(zzln.CAF_MEDIA_NOTIFICATION_PROXY);
  }

  // PendingIntent flags: 67108864 = FLAG_IMMUTABLE, 201326592 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
  @Nullable
  public final NotificationCompat.Action createAction(String action) {
    // Maps the action name to a local case number. Any unknown name gives -1 and reaches the
    // default branch, which logs and returns null.
    int actionType;
    switch (action) {
      case "com.google.android.gms.cast.framework.action.REWIND":
        actionType = 4;
        break;
      case "com.google.android.gms.cast.framework.action.SKIP_NEXT":
        actionType = 1;
        break;
      case "com.google.android.gms.cast.framework.action.SKIP_PREV":
        actionType = 2;
        break;
      case "com.google.android.gms.cast.framework.action.STOP_CASTING":
        actionType = 5;
        break;
      case "com.google.android.gms.cast.framework.action.DISCONNECT":
        actionType = 6;
        break;
      case "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK":
        actionType = 0;
        break;
      case "com.google.android.gms.cast.framework.action.FORWARD":
        actionType = 3;
        break;
      default:
        actionType = -1;
        break;
    }

    // Stays null for a skip action whose move is not allowed, producing a button with no intent.
    PendingIntent pendingIntent = null;
    Intent intent;
    int iconResId;
    int titleResId;
    switch (actionType) {
      case 0: {
        MediaStatusSnapshot status = this.mediaStatus;
        int streamType = status.streamType;
        // While playing, the alternate action is returned. Its icon and title depend on whether
        // streamType equals 2. It is built once and then reused, so a later change of streamType
        // does not alter it.
        if (status.isPlaying) {
          if (this.togglePlaybackAlternateAction == null) {
            if (streamType == 2) {
              iconResId = this.notificationOptions.Oooo0oo;
              titleResId = this.notificationOptions.Ooooo0o;
            } else {
              iconResId = this.notificationOptions.Oooo;
              titleResId = this.notificationOptions.OooooO0;
            }
            intent = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
            intent.setComponent(this.receiverComponent);
            // Both toggle variants send an identical intent with request code 0, so they resolve
            // to the same PendingIntent.
            PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 67108864);
            this.togglePlaybackAlternateAction =
                new NotificationCompat.Action.Builder(iconResId, this.resources.getString(titleResId), broadcast).build();
          }
          return this.togglePlaybackAlternateAction;
        }
        if (this.togglePlaybackAction == null) {
          intent = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
          intent.setComponent(this.receiverComponent);
          PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 67108864);
          this.togglePlaybackAction = new NotificationCompat.Action.Builder(this.notificationOptions.OoooO00,
              this.resources.getString(this.notificationOptions.OooooOO), broadcast).build();
        }
        return this.togglePlaybackAction;
      }
      case 1: {
        boolean canSkipNext = this.mediaStatus.canSkipNext;
        // Rebuilds when nothing is cached or when the cached action's intent presence disagrees
        // with canSkipNext. For example, a button cached with no intent while canSkipNext was
        // false is rebuilt with an intent once canSkipNext becomes true.
        if (this.skipNextAction == null || (this.skipNextAction.getActionIntent() != null) != canSkipNext) {
          if (canSkipNext) {
            intent = new Intent("com.google.android.gms.cast.framework.action.SKIP_NEXT");
            intent.setComponent(this.receiverComponent);
            pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 67108864);
          }
          this.skipNextAction = new NotificationCompat.Action.Builder(this.notificationOptions.OoooO0,
              this.resources.getString(this.notificationOptions.OooooOo), pendingIntent).build();
        }
        return this.skipNextAction;
      }
      case 2: {
        boolean canSkipPrevious = this.mediaStatus.canSkipPrevious;
        // Same rule as skip next, keyed on canSkipPrevious.
        if (this.skipPrevAction == null || (this.skipPrevAction.getActionIntent() != null) != canSkipPrevious) {
          if (canSkipPrevious) {
            intent = new Intent("com.google.android.gms.cast.framework.action.SKIP_PREV");
            intent.setComponent(this.receiverComponent);
            pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 67108864);
          }
          this.skipPrevAction = new NotificationCompat.Action.Builder(this.notificationOptions.OoooO0O_3,
              this.resources.getString(this.notificationOptions.Oooooo0), pendingIntent).build();
        }
        return this.skipPrevAction;
      }
      case 3:
        if (this.forwardAction == null) {
          intent = new Intent("com.google.android.gms.cast.framework.action.FORWARD");
          intent.setComponent(this.receiverComponent);
          // Extras do not count when matching PendingIntents, so the update flag in the flags
          // below refreshes the skip step on an existing matching intent.
          intent.putExtra("googlecast-extra_skip_step_ms", this.skipStepMs);
          PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 201326592);
          // The icon and title resource IDs are chosen by zzw from the options and the skip step;
          // rewind does the same with its own zzw methods.
          iconResId = zzw.OooO00o(this.notificationOptions, this.skipStepMs);
          titleResId = zzw.OooO0O0(this.notificationOptions, this.skipStepMs);
          this.forwardAction = new NotificationCompat.Action.Builder(iconResId, this.resources.getString(titleResId), broadcast).build();
        }
        return this.forwardAction;
      case 4:
        if (this.rewindAction == null) {
          intent = new Intent("com.google.android.gms.cast.framework.action.REWIND");
          intent.setComponent(this.receiverComponent);
          intent.putExtra("googlecast-extra_skip_step_ms", this.skipStepMs);
          PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 201326592);
          iconResId = zzw.OooO0OO(this.notificationOptions, this.skipStepMs);
          titleResId = zzw.OooO0Oo(this.notificationOptions, this.skipStepMs);
          this.rewindAction = new NotificationCompat.Action.Builder(iconResId, this.resources.getString(titleResId), broadcast).build();
        }
        return this.rewindAction;
      case 5:
        if (this.stopCastingAction == null) {
          intent = new Intent("com.google.android.gms.cast.framework.action.STOP_CASTING");
          intent.setComponent(this.receiverComponent);
          PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 67108864);
          this.stopCastingAction = new NotificationCompat.Action.Builder(this.notificationOptions.OoooOoO,
              this.resources.getString(this.notificationOptions.o00Oo0), broadcast).build();
        }
        return this.stopCastingAction;
      case 6:
        if (this.disconnectAction == null) {
          intent = new Intent("com.google.android.gms.cast.framework.action.DISCONNECT");
          intent.setComponent(this.receiverComponent);
          PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 67108864);
          // Shares the stop casting icon and title resource; here the title is formatted with an
          // empty string argument.
          this.disconnectAction = new NotificationCompat.Action.Builder(this.notificationOptions.OoooOoO,
              this.resources.getString(this.notificationOptions.o00Oo0, ""), broadcast).build();
        }
        return this.disconnectAction;
      default:
        // The unknown name is logged through the class logger before null is returned.
        Log.e(log.OooO00o, log.OooO0Oo("Action: %s is not a pre-defined action.", action));
        return null;
    }
  }

  public final void showNotification() {
    NotificationManager manager = this.notificationManager;
    // Posts nothing without a NotificationManager or a status snapshot.
    if (manager != null && this.mediaStatus != null) {
      NotificationArtwork artwork = this.artwork;
      // A large icon is shown only once the artwork bitmap has been set; otherwise it is null.
      Bitmap largeIcon = artwork == null ? null : artwork.bitmap;

      NotificationOptions options = this.notificationOptions;
      // The subtitle is substituted into the format string resource from the options. The
      // notification is ongoing and shows no timestamp.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "cast_media_notification")
          .setLargeIcon(largeIcon)
          .setSmallIcon(options.Oooo0oO)
          .setContentTitle(this.mediaStatus.title)
          .setContentText(this.resources.getString(options.Ooooo00, this.mediaStatus.subtitle))
          .setOngoing(true)
          .setShowWhen(false)
          .setVisibility(1);

      ComponentName targetComponent = this.targetActivityComponent;
      PendingIntent contentIntent;
      if (targetComponent == null) {
        contentIntent = null;
      } else {
        // Puts the target into an extra and uses its flattened name as the intent action before
        // targeting it explicitly.
        Intent intent = new Intent();
        intent.putExtra("targetActivity", targetComponent);
        intent.setAction(targetComponent.flattenToString());
        intent.setComponent(targetComponent);
        // TaskStackBuilder places the target's declared parent activities beneath it; the
        // PendingIntent uses request code 1.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addNextIntentWithParentStack(intent);
        contentIntent = stackBuilder.getPendingIntent(1, 201326592);
      }

      if (contentIntent != null) {
        builder.setContentIntent(contentIntent);
      }

      // With a provider, both the buttons and the compact indices come from it; otherwise both
      // come from the options' fixed lists.
      zzg actionsProvider = options.o00Ooo;
      if (actionsProvider != null) {
        log.OooO0O0("actionsProvider != null");
        int[] providedIndices = zzw.OooO0oO(actionsProvider);
        // The provider's array is cloned, so later changes to it do not change this proxy's
        // indices.
        this.compactViewActionIndices = providedIndices != null ? (int[]) providedIndices.clone() : null;
        List providedActions = zzw.OooO0o(actionsProvider);
        this.actions = new ArrayList();
        if (providedActions != null) {
          // Built-in names go through createAction to reuse cached actions. Any other name becomes
          // a broadcast of that name to the receiver, using the NotificationAction's Oooo0OO and
          // Oooo0o0 fields as icon and title.
          for (NotificationAction notificationAction : (List<NotificationAction>) providedActions) {
            String actionName = notificationAction.Oooo0O0;
            NotificationCompat.Action action;
            if (!actionName.equals("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK")
                && !actionName.equals("com.google.android.gms.cast.framework.action.SKIP_NEXT")
                && !actionName.equals("com.google.android.gms.cast.framework.action.SKIP_PREV")
                && !actionName.equals("com.google.android.gms.cast.framework.action.FORWARD")
                && !actionName.equals("com.google.android.gms.cast.framework.action.REWIND")
                && !actionName.equals("com.google.android.gms.cast.framework.action.STOP_CASTING")
                && !actionName.equals("com.google.android.gms.cast.framework.action.DISCONNECT")) {
              // Custom action: broadcast its own name to the receiver component
              Intent intent = new Intent(actionName);
              intent.setComponent(this.receiverComponent);
              PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 67108864);
              action = new NotificationCompat.Action.Builder(notificationAction.Oooo0OO, notificationAction.Oooo0o0, broadcast)
                  .build();
            } else {
              action = this.createAction(actionName);
            }
            // Null results are left out of the button list.
            if (action != null) {
              this.actions.add(action);
            }
          }
        }
      } else {
        log.OooO0O0("actionsProvider == null");
        this.actions = new ArrayList();
        // For example, the names SKIP_PREV, TOGGLE_PLAYBACK, SKIP_NEXT with canSkipPrevious false
        // give a previous button with no intent, then the toggle, then an enabled next button, in
        // that order.
        for (String actionName : (ArrayList<String>) options.Oooo0O0) {
          NotificationCompat.Action action = this.createAction(actionName);
          if (action != null) {
            this.actions.add(action);
          }
        }
        int[] configuredIndices = options.Oooo0OO;
        // Copied, so the proxy's indices do not share the options' array.
        this.compactViewActionIndices = (int[]) Arrays.copyOf(configuredIndices, configuredIndices.length).clone();
      }

      // Buttons are added in list order, and the compact view indices refer to positions in this
      // list.
      for (NotificationCompat.Action action : (ArrayList<NotificationCompat.Action>) this.actions) {
        builder.addAction(action);
      }

      MediaStyle mediaStyle = new MediaStyle();
      int[] compactIndices = this.compactViewActionIndices;
      if (compactIndices != null) {
        mediaStyle.actionsInCompactView = compactIndices;
      }

      // The media session is attached to the style only when the snapshot carries a token.
      MediaSessionCompat.Token sessionToken = this.mediaStatus.sessionToken;
      if (sessionToken != null) {
        mediaStyle.token = sessionToken;
      }

      builder.setStyle(mediaStyle);
      // The fixed tag and ID mean each call replaces the previous cast notification rather than
      // adding another.
      manager.notify("castMediaNotification", 1, builder.build());
    }
  }
}
