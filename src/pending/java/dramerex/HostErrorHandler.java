/*
 * Transform whose behaviour is chosen by kind. Kind 0 turns an UnknownHostException from a program
 * fetch into a failure result: it logs an unknown-host event and returns the HTTP runtime
 * exception status. Any other kind returns the load result unchanged.
 */
package dramerex;

import java.net.UnknownHostException;

public final class HostErrorHandler implements futures.Transform {
    public final int kind;
    public final Object owner;

    public HostErrorHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                UnknownHostException unknownHostException = (UnknownHostException) obj;
                ProgramFetcher programFetcher = (ProgramFetcher) this.owner;
                // getClass() throws NullPointerException when owner is null, so a null owner fails
                // before any event is logged.
                programFetcher.getClass();
                programFetcher.eventLogger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_UNKNOWN_HOST_EXCEPTION);
                FetchResultBuilder builder = FetchResult.newBuilder();
                builder.setStatus(FetchStatus.STATUS_FAILURE_INVALID_RESPONSE_HTTP_RUNTIME_EXCEPTION);
                return (FetchResult) builder.build();
            // Each kind other than 0 returns its input as is, after the same null check on owner.
            default:
                loading.LoadResult loadResult = (loading.LoadResult) obj;
                ((loading.LoadCallback) this.owner).getClass();
                return loadResult;
        }
    }
}
