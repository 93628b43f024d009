/*
 * Callback that receives a frame's presentation time, release time, Format and an optional
 * MediaFormat.
 */
package app.video.events;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

public interface VideoFrameListener {
    void onFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.Format format, @Nullable MediaFormat mediaFormat);
}
