/*
 * Maps a SocketException from a program fetch to a failure result. It logs a socket-exception
 * event and returns a FetchResult with the HTTP runtime exception status, the same status used for
 * unknown hosts.
 */
package dramerex;

import java.net.SocketException;

public final class SocketErrorHandler implements futures.Transform {
    public final ProgramFetcher fetcher;

    public SocketErrorHandler(ProgramFetcher programFetcher) {
        this.fetcher = programFetcher;
    }

    @Override
    public final Object apply(Object obj) {
        SocketException socketException = (SocketException) obj;
        ProgramFetcher programFetcher = this.fetcher;
        // getClass() throws NullPointerException if fetcher is null, before anything is logged.
        programFetcher.getClass();
        programFetcher.eventLogger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_SOCKET_EXCEPTION);
        FetchResultBuilder builder = FetchResult.newBuilder();
        builder.setStatus(FetchStatus.STATUS_FAILURE_INVALID_RESPONSE_HTTP_RUNTIME_EXCEPTION);
        return (FetchResult) builder.build();
    }
}
