/*
 * Declares the audio, decoder, sink, track and frame callbacks that a playback analytics component
 * implements, on top of the controller, source, bandwidth and drm listener interfaces it extends.
 * The interface holds no state and defines no default methods. Every method must be supplied by
 * the implementer, and the caller decides when and in what order each one fires.
 */
package app.db;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.audio.AudioSink;

import app.player.DecoderReuseInfo;
import app.player.PendingCallback;

import bandwidth.BandwidthEstimator;

import com.google.common.collect.OooOOO0_2;

import playback.PlaybackController;

public interface PlaybackAudioListener extends PlaybackController.Listener, androidx.media3.exoplayer.source.OooO_2,
        BandwidthEstimator.Listener, androidx.media3.exoplayer.drm.OooO00o_2 {
    void onAudioEnabled(PendingCallback counters);

    void onAudioDecoderCreated(String decoderName);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDecoderError(Exception cause);

    void onAudioPositionUpdate(long playedMs);

    void onAudioSessionUpdated(long eventTimeMs, Object sessionId);

    void onAudioSinkError(Exception error);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs);

    void onAudioTrackError(Exception error);

    void onAudioWriteStalled(int writtenBytes, long writtenFrames, long bufferSizeFrames);

    void onAudioSinkAttached(AudioSink.OooO00o_2 sink);

    void onAudioStreamEnded();

    void onAudioPlayerAttached(androidx.media3.exoplayer.OooO0o0_2 player, Looper looper);

    void onAudioSinkDetached(AudioSink.OooO00o_2 sink);

    void onAudioInputFormatChanged(androidx.media3.common.OooO00o_2 format, @Nullable DecoderReuseInfo counters);

    void onAudioTracksChanged(OooOOO0_2 trackGroups, @Nullable androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId);

    void onAudioDisabled(PendingCallback counters);

    void onAudioReset(PendingCallback counters);

    /**
     * As with onAudioInputFormatChanged, counters may be null here.
     */
    void onAudioInputFormatUpdated(androidx.media3.common.OooO00o_2 format, @Nullable DecoderReuseInfo counters);

    /**
     * Gives the implementation the AppLogger it reports to.
     */
    void onAudioLoggerAttached(AppLogger analyticsListener);

    void onAudioDecoderDisabled(PendingCallback counters);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onDroppedFrames(int count, long elapsedMs);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void release();
}
