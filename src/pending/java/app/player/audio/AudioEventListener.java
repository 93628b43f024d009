/*
 * Declares one callback contract that merges player, media-source, bandwidth-meter and DRM
 * listener types with audio and video renderer events. These cover enable and disable with decoder
 * counters, decoder initialization and release, input format changes with optional reuse
 * evaluations, errors, underruns, dropped frames and first-frame rendering. It also lets audio
 * sink listeners be added and removed, receives the playback looper, and ends with release.
 */
package app.player.audio;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.audio.AudioSink;

import playback.Player;

import tasks.DecoderCounters;
import tasks.DecoderReuseEvaluation;

import upstream.BandwidthMeter;

import com.google.common.collect.OooOOO_2;

/** Listener interface to receive audio and video renderer and decoder events. */
public interface AudioEventListener extends Player.Listener, androidx.media3.exoplayer.source.OooO_2, BandwidthMeter.EventListener, androidx.media3.exoplayer.drm.OooO00o_2 {
    void onAudioError(Exception exception);

    void onAudioDecoderReleased(String decoderName);

    void onVideoDecoderReleased(String decoderName);

    void onVideoError(Exception exception);

    /**
     * Receives the system time in milliseconds at which audio playout started.
     */
    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);


    void onAudioDisabled(DecoderCounters decoderCounters);

    void onVideoCodecError(Exception videoCodecError);

    void onRenderedFirstFrame(long timeMs, Object output);

    void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs);

    /**
     * Differs from onAudioTrackUnderrun by also reporting how long it has been since the buffer
     * was last fed.
     */
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onVideoDisabled(DecoderCounters decoderCounters);

    /**
     * Pairs with removeAudioSinkListener, which takes the same listener type.
     */
    void addAudioSinkListener(AudioSink.OooO00o_2 audioSinkListener);

    void onAudioSessionReleased();

    void onPlaybackLooperSet(androidx.media3.exoplayer.OooO0o0_2 player, Looper looper);
    void removeAudioSinkListener(AudioSink.OooO00o_2 audioSinkListener);

    /**
     * The track selections argument is nullable, so implementations must handle it being absent.
     */
    void onAvailableTracks(OooOOO_2 trackGroups, @Nullable androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 trackSelections);

    void onAudioInputFormatChanged(androidx.media3.common.OooO00o_2 format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioEnabled(DecoderCounters decoderCounters);

    void onVideoInputFormatChanged(androidx.media3.common.OooO00o_2 format,@Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoSizeReported(VideoSizeReport videoSize);

    void onVideoEnabled(DecoderCounters decoderCounters);

    void onAudioDecoderInitialized(String decoderName, long elapsedRealtimeMs, long elapsedSinceLastFeedMs);

    void onDroppedFrames(int droppedFrames, long elapsedMs);

    void onVideoDecoderInitialized(String decoderName, long elapsedRealtimeMs, long elapsedSinceLastFeedMs);

    void release();
}
