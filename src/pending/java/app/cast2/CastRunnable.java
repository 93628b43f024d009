/*
 * Does one of two jobs, chosen by kind, which the constructor used fixes. Kind 0 finishes a
 * FireCastProvider pending cast: if playing, it asks FireReceiverController to play the pending
 * URL with a cast type, the item's title and a RemoteScreenLambda bound to the pending cast;
 * otherwise it reports a non-started play to the listener. Kind 1 stores a playing flag in the
 * player reached through a PlayerBinding and posts a BooleanStateEvent only when the flag changes.
 */
package app.cast2;

import app.callback.RemoteScreenLambda;

import app.cast.player.CastPlayer;

import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;

import com.dalvevan.lg.remote.receiver.fire.cast.CastType;

import com.google.android.exoplayer2.OooOO0_2;

import event.BooleanStateEvent;

import playback.PlayerBinding;

import remote.common.media.MediaItem;

import remote.common.media.local.image.ImageItem;

import remote.common.media.local.video.VideoItem;

import remote.common.media.web.WebsiteMediaItem;

import util.BinarySearchUtil;

public final class CastRunnable implements Runnable {

    public final int kind;
    public final boolean playing;
    public final Object target;

    /**
     * Kind 0 constructor, where target holds the FireCastProvider.PendingCast.
     */
    public CastRunnable(boolean z, FireCastProvider.PendingCast pendingCast) {
        this.kind = 0;
        this.playing = z;
        this.target = pendingCast;
    }

    @Override
    public final void run() {
        CastType imageVideo;
        switch (this.kind) {
            case 0:
                FireCastProvider.PendingCast pendingCast = (FireCastProvider.PendingCast) this.target;
                if (this.playing) {
                    FireReceiverController fireReceiverController = FireReceiverController.INSTANCE;
                    MediaItem mediaItem = pendingCast.mediaItem;
                    // ImageItem maps to IMAGE. Every other item, including VideoItem and
                    // WebsiteMediaItem, maps to VIDEO.
                    if (mediaItem instanceof ImageItem) {
                        imageVideo = CastType.IMAGE;
                    } else {
                        imageVideo = (mediaItem instanceof VideoItem) || (mediaItem instanceof WebsiteMediaItem) ? CastType.VIDEO : CastType.VIDEO;
                    }
                    // A null mediaItem fails both instanceof tests and then throws
                    // NullPointerException at getTitle().
                    fireReceiverController.playMedia(pendingCast.url, imageVideo, mediaItem.getTitle(), new RemoteScreenLambda(1, pendingCast));
                    return;
                } else if (FireReceiverController.INSTANCE.isAwaitingInstallRetry()) {
                    CastPlayer castPlayer = pendingCast.listener;
                    if (castPlayer != null) {
                        castPlayer.onPlayStarted(pendingCast.sessionId, false);
                    }
                } else {
                    CastPlayer castPlayer2 = pendingCast.listener;
                    if (castPlayer2 != null) {
                        castPlayer2.onPlayStarted(pendingCast.sessionId, false);
                    }
                }
                return;
            default:
                PlayerBinding playerBinding = (PlayerBinding) this.target;
                // getClass() throws NullPointerException on a null binding before any player state
                // is touched.
                playerBinding.getClass();
                int i = BinarySearchUtil.SDK_INT;
                OooOO0_2 player = playerBinding.listener.this$0;
                // Runs with an unchanged flag post nothing. For example, with false stored, a run
                // with true stores true and posts one event with 23.
                if (player.OoooOOO != this.playing) {
                    player.OoooOOO = this.playing;
                    player.OooOO0O.OooO0o0(23, new BooleanStateEvent(this.playing));
                    return;
                }
                return;
        }
    }

    /**
     * Kind 1 constructor; its argument order is the reverse of the kind 0 constructor's.
     */
    public CastRunnable(PlayerBinding playerBinding, boolean z) {
        this.kind = 1;
        this.target = playerBinding;
        this.playing = z;
    }
}
