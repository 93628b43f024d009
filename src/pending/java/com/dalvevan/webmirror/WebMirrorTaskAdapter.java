/*
 * Two-slot adapter that implements five callback interfaces. Each method casts first and second to
 * the types it needs. createTrackSelections uses VideoTrackSelector.Parameters and a per-group
 * support array to build one VideoTrackInfo per format in a group. It flags each format by whether
 * it fits a pixel budget derived from the viewport. The other methods forward their slots to
 * WebMirrorManager.handleAudioPermissionResult, a remote-config handler's OooO0O0 with a HashMap,
 * PeerConnection.OooOo0o with an IceCandidate array, and MediaStream.OooO0o with a native pointer.
 */
package com.dalvevan.webmirror;

import app.lifecycle.ResultCallback2;

import android.graphics.Point;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.OooOOO0_2;

import java.util.HashMap;

import source.BundleRequest;

import trackselection.VideoTrackSelector;

import util.BinarySearchUtil;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

public final class WebMirrorTaskAdapter implements ResultCallback2, VideoTrackSelector.TrackInfo.Factory, Continuation,
        NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativeCallable {
    public final Object first;
    public final Object second;

    public WebMirrorTaskAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public OooOOO0_2 createTrackSelections(int index, BundleRequest mappedTrackInfo, int[] formatSupport) {
        // The second slot is indexed by the group index, so the array must have an entry for every
        // index passed in.
        int mixedSupport = ((int[]) second)[index];
        VideoTrackSelector.Parameters parameters = (VideoTrackSelector.Parameters) first;
        int targetWidth = parameters.viewportWidth;
        int targetHeight;
        int maxPixels;
        // A viewport dimension equal to Integer.MAX_VALUE means no viewport limit. The budget then
        // stays at Integer.MAX_VALUE, and every format is flagged as within it.
        if (targetWidth != Integer.MAX_VALUE && (targetHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
            // Smallest pixel count among formats that still cover 98% of the fitted viewport
            maxPixels = Integer.MAX_VALUE;
            for (int i = 0; i < mappedTrackInfo.length; i++) {
                com.google.android.exoplayer2.OooOOO0_2 format = mappedTrackInfo.formats[i];
                int width = format.OoooOoO;
                if (width > 0) {
                    int height = format.OoooOoo;
                    if (height > 0) {
                        int maxHeight;
                        int maxWidth;
                        // When the orientation may change and the format's landscape-ness differs
                        // from the viewport's, the viewport sides are swapped. For example, a
                        // 1080x1920 viewport and a 1920x1080 format give maxWidth 1920 and
                        // maxHeight 1080.
                        if (parameters.viewportOrientationMayChange && (width > height ? 1 : 0) != (targetWidth > targetHeight ? 1 : 0)) {
                            maxHeight = targetWidth;
                            maxWidth = targetHeight;
                        } else {
                            maxWidth = targetWidth;
                            maxHeight = targetHeight;
                        }
                        int widthTimesMaxHeight = width * maxHeight;
                        int heightTimesMaxWidth = height * maxWidth;
                        Point point;
                        // Cross-multiplying compares aspect ratios without division, and the
                        // result fits the format into the box. Take a 640x480 format in a
                        // 1920x1080 box: 640*1080=691200 is less than 480*1920=921600, so the
                        // height fills the box and the point is (ceil(691200/480)=1440, 1080).
                        if (widthTimesMaxHeight >= heightTimesMaxWidth) {
                            point = new Point(maxWidth, BinarySearchUtil.ceilDivide(heightTimesMaxWidth, width));
                        } else {
                            point = new Point(BinarySearchUtil.ceilDivide(widthTimesMaxHeight, height), maxHeight);
                        }
                        int formatWidth = format.OoooOoO;
                        int pixelCount = formatWidth * height;
                        // A format qualifies only when both sides reach 98% of the fitted size,
                        // truncated to int. A point of (1920,1080) needs at least 1881x1058, so a
                        // 1920x1080 format qualifies and a 1280x720 one does not. The smallest
                        // qualifying pixel count becomes the budget; if none qualifies, it stays
                        // Integer.MAX_VALUE.
                        if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                            maxPixels = pixelCount;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        com.google.common.collect.OooO0o_2.OooO0O0_2 empty = com.google.common.collect.OooO0o_2.Oooo0OO;
        com.google.common.collect.OooO0o_2.OooO00o_2 builder = new com.google.common.collect.OooO0o_2.OooO00o_2<>();
        for (int i = 0; i < mappedTrackInfo.length; i++) {
            com.google.android.exoplayer2.OooOOO0_2 format = mappedTrackInfo.formats[i];
            int width = format.OoooOoO;
            int height;
            int pixelCount;
            // A side of -1 means the size is unknown. Such a format gets pixel count -1 and is
            // flagged outside any finite budget.
            if (width != -1 && (height = format.OoooOoo) != -1) {
                pixelCount = width * height;
            } else {
                pixelCount = -1;
            }
            boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            // formatSupport is read by the same position as the format, so it must have at least
            // mappedTrackInfo.length entries.
            builder.OooO0OO(new VideoTrackSelector.VideoTrackInfo(index, mappedTrackInfo, i, parameters, formatSupport[i], mixedSupport, withinMaxPixels));
        }
        return builder.OooO0oO();
    }

    @Override
    public void onActivityResult(Object result) {
        // Unboxing throws NullPointerException if the result is null.
        boolean booleanValue = (Boolean) result;
        WebMirrorManager.handleAudioPermissionResult((WebMirrorParams) first, (androidx.fragment.app.OooOOo0_2) second, booleanValue);
    }

    @Override
    public Object OooO0o0(Task task) {
        HashMap map = (HashMap) second;
        return ((com.google.firebase.remoteconfig.internal.OooO0OO_2) first).OooO0O0(task, 0L, map);
    }

    @Override
    public Object call() {
        return PeerConnection.OooOo0o((PeerConnection) first, (IceCandidate[]) second);
    }

    @Override
    public Object call(long pointer) {
        return MediaStream.OooO0o((MediaStream) first, (VideoTrack) second, pointer);
    }
}
