package dramerex;

/**
 * Starter for HTTP request tasks.
 *
 * <p>Schedules an {@link HttpRequestTask} on the client's executor and returns an empty string.
 */
public final class HttpRequestStarter implements FutureAdapters.Adapter.Starter {
    public final HttpClient2 client;
    public final String url;
    public final boolean usePost;
    public final String contentType;
    public final byte[] body;

    public HttpRequestStarter(HttpClient2 client, String url, boolean usePost,
            String contentType, byte[] body) {
        this.client = client;
        this.url = url;
        this.usePost = usePost;
        this.contentType = contentType;
        this.body = body;
    }

    @Override
    public Object start(FutureAdapters.Adapter.ResultCallback callback) {
        // The request runs on the client's executor. Its outcome reaches the callback only, not
        // the return value.
        client.executor.execute(
                new HttpRequestTask(client, url, callback, usePost, contentType, body));
        // The empty string is returned regardless of the request's outcome.
        return "";
    }
}
