/*
 * Presents a platform BidirectionalStream as the Chromium ExperimentalBidirectionalStream type,
 * passing each stream operation straight to the wrapped stream. It also keeps a RemoteScreenKt
 * callback, the URL and a header list. notifyError hands these to Segment.reportError along with
 * the status code, error and cause.
 */
package cronet.compat;

import android.net.http.BidirectionalStream;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;

public final class BidirectionalStreamAdapter extends ExperimentalBidirectionalStream {
    public final BidirectionalStream stream;
    public final RemoteScreenKt callback;
    public final String url;
    public final ArrayList headerList;

    public BidirectionalStreamAdapter(BidirectionalStream stream, RemoteScreenKt callback, String url, ArrayList headerList) {
        this.stream = stream;
        this.callback = callback;
        this.url = url;
        this.headerList = headerList;
    }

    /**
     * Passes null in the fourth argument of reportError; the status code, streamError and cause go
     * through unchanged.
     */
    public final void notifyError(int httpStatusCode, StreamError streamError, CronetException cause) {
        Segment.reportError(this.callback, this.url, this.headerList, null, httpStatusCode, streamError, cause);
    }

    @Override
    public void cancel() {
        this.stream.cancel();
    }

    @Override
    public void flush() {
        this.stream.flush();
    }

    @Override
    public boolean isDone() {
        return this.stream.isDone();
    }

    @Override
    public void read(ByteBuffer buffer) {
        this.stream.read(buffer);
    }

    @Override
    public void start() {
        this.stream.start();
    }

    @Override
    public void write(ByteBuffer buffer, boolean endOfStream) {
        this.stream.write(buffer, endOfStream);
    }
}
