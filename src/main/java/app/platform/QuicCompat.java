/*
 * Creates a QUIC options builder and forwards stream tagging, the engine storage path, upload
 * progress and network binding to the platform objects unchanged.
 */
package app.platform;

import android.net.Network;
import android.net.http.BidirectionalStream;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

public final class QuicCompat {
    public static QuicOptions.Builder newQuicOptionsBuilder() {
        return new QuicOptions.Builder();
    }

    public static void setBidirectionalTrafficStatsTag(BidirectionalStream.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }

    public static void setStoragePath(HttpEngine.Builder builder, String storagePath) {
        builder.setStoragePath(storagePath);
    }

    public static void signalReadSucceeded(UploadDataSink uploadDataSink) {
        // Passing false reports that the chunk just read was not the last one of a chunked upload.
        uploadDataSink.onReadSucceeded(false);
    }

    /**
     * Requests from this builder go out over the given network instead of the default one.
     */
    public static void bindToNetwork(UrlRequest.Builder builder, Network network) {
        builder.bindToNetwork(network);
    }
}
