/*
 * Turns one failure input into a fetch outcome in one of two ways chosen by fetchType: for 0 it
 * logs an unknown-host event on the ProgramFetcher and returns a FetchResult with status 13, and
 * for any other value it hands the input to the fetcher's process method.
 */
package dramerex;

import java.net.UnknownHostException;

/**
 * Maps an unknown-host failure of a program fetch to a {@link FetchResult}, or hands an
 * {@link IntermediateOutput} on to an {@link OutputProcessor}.
 */
public final class FetchErrorMapper implements functional.ResultMapper {

    public final int fetchType;

    public final Object fetcher;

    public FetchErrorMapper(int fetchType, Object fetcher) {
        this.fetchType = fetchType;
        this.fetcher = fetcher;
    }

    @Override
    public final Object apply(Object input) {
        // The two cases need different types for fetcher, so a ClassCastException follows if
        // fetchType and the object passed to the constructor do not match.
        switch (fetchType) {
            case 0: {
                UnknownHostException exception = (UnknownHostException) input;
                ProgramFetcher fetcher = (ProgramFetcher) this.fetcher;
                EventId eventId = EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_UNKNOWN_HOST_EXCEPTION;
                fetcher.eventLogger.logEvent(eventId);

                FetchResultBuilder resultBuilder = FetchResult.newBuilder();
                resultBuilder.setStatus(13);
                return (FetchResult) resultBuilder.build();
            }
            default:
                return ((OutputProcessor) fetcher).process((IntermediateOutput) input);
        }
    }
}
