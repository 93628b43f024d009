/*
 * Thin wrappers over builder calls for content info, playback metrics, track-change events and
 * text selection, plus a package checksum request. Each method either returns the builder that the
 * platform call returns or applies one setting and discards the result.
 */
package app.compat;


import android.content.pm.PackageManager;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.textclassifier.TextSelection;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class MetricsCompat {
    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static PlaybackErrorEvent.Builder newErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder $this$setPlayerVersion) {
        // The player version string is fixed, so every metrics builder passed here gets the same
        // value.
        return $this$setPlayerVersion.setPlayerVersion("1.4.1");
    }

    public static void requestChecksums(PackageManager $this$requestChecksums, String path, ArrayList certificates, PackageManager.OnChecksumsReadyListener callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // The platform treats the first argument as a package name and throws
        // NameNotFoundException if that package is unknown. The false value excludes split APKs, 8
        // is the bit mask of required checksum types, and the listener gets the result
        // asynchronously.
        $this$requestChecksums.requestChecksums(path, false, 8, certificates, callback);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder $this$setSampleMimeType, String mime) {
        $this$setSampleMimeType.setSampleMimeType(mime);
    }

    /**
     * Always true, so the selection result also carries a text classification.
     */
    public static void setIncludeTextClassification(TextSelection.Request.Builder $this$includeTextClassification) {
        $this$includeTextClassification.setIncludeTextClassification(true);
    }
}
