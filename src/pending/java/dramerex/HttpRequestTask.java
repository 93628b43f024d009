/*
 * Runs one HTTP request on the calling thread and reports the outcome to the callback as either an
 * HttpResponse with body and status code, or a failure. It takes the executor, user agent and
 * timeout from the client and the URL, method flag, content type and body from its fields. The
 * connection is disconnected in finally whenever it was opened, whether the request succeeded or
 * threw.
 */
package dramerex;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.TimeoutException;

/**
 * Performs an HTTP request and passes the response or the failure to a callback.
 *
 * <p>Takes {@code (url, usePost, contentType, body, callback)}.
 */
public final class HttpRequestTask implements Runnable {
    public final HttpClient2 client;
    public final String url;
    public final FutureAdapters.Adapter.ResultCallback callback;
    public final boolean usePost;
    public final String contentType;
    public final byte[] body;

    public HttpRequestTask(HttpClient2 client, String url, FutureAdapters.Adapter.ResultCallback callback,
            boolean usePost, String contentType, byte[] body) {
        this.client = client;
        this.url = url;
        this.callback = callback;
        this.usePost = usePost;
        this.contentType = contentType;
        this.body = body;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            // A malformed URL throws here and reaches the callback through the Throwable catch;
            // conn is still null, so nothing is disconnected.
            URL targetUrl = URI.create(url).toURL();
            conn = (HttpURLConnection) targetUrl.openConnection();

            // Cancel support.
            TaskRunnables.SwitchRunnable cancelHandler = new TaskRunnables.SwitchRunnable(1, conn);
            // When the callback has a future, the handler built around this connection runs on the
            // client's executor once that future completes; with no future, none is attached.
            FutureAdapters.AdapterFuture cancelFuture = callback.future;
            if (cancelFuture != null) {
                cancelFuture.addListener(cancelHandler, client.executor);
            }

            // User-Agent.
            conn.setRequestProperty("User-Agent", client.userAgent);

            // Timeouts: connect and read both use the client's timeout.
            long timeoutMs = client.timeoutMs;
            // The long timeout is narrowed to int; for HttpURLConnection a value of zero means no
            // timeout.
            conn.setConnectTimeout((int) timeoutMs);
            conn.setReadTimeout((int) timeoutMs);

            // POST body.
            if (usePost) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                String ct = contentType;
                // Content-Type is sent only when given; the POST proceeds without it.
                if (ct != null) {
                    conn.setRequestProperty("Content-Type", ct);
                }
                // Closing the stream flushes the buffered body before the response is read; a null
                // body throws here and is reported as a failure.
                try (OutputStream os = new BufferedOutputStream(conn.getOutputStream())) {
                    os.write(body);
                }
            }

            int responseCode = conn.getResponseCode();
            // The body is read with the status code already known, and both go into the
            // HttpResponse given to setResult.
            byte[] bodyBytes = HttpClient2.readResponse(conn, responseCode);
            callback.setResult(new HttpResponse(bodyBytes, responseCode));
        } catch (SocketTimeoutException e) {
            callback.setFailure(new TimeoutException("Timeout: " + e.getMessage()));
        } catch (Throwable t) {
            callback.setFailure(t);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
