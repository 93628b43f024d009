/*
 * Logs a socket-exception event on the ProgramFetcher's eventLogger and returns a FetchResult with
 * status 13. FetchErrorMapper gives an unknown-host failure that same status, so the two failures
 * share one status code.
 */
package dramerex;

import java.net.SocketException;

/**
 * Maps a socket failure of a program fetch to a {@link FetchResult}.
 */
public final class SocketErrorMapper implements functional.ResultMapper {

    public final ProgramFetcher fetcher;

    public SocketErrorMapper(ProgramFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final Object apply(Object input) {
        SocketException socketException = (SocketException) input;
        EventId eventId = EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_SOCKET_EXCEPTION;
        fetcher.eventLogger
                .logEvent(
                        eventId
                );

        FetchResultBuilder resultBuilder = FetchResult.newBuilder();
        resultBuilder.setStatus(13);
        return (FetchResult) resultBuilder.build();
    }
}
