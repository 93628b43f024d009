/*
 * Holds the values of one ad response in final fields that the constructor fills from its
 * arguments as given, with no checks, so any field may be null.
 */
package app.settings;

import app.hls.MarginUpdater;

/**
 * Immutable information about an ad response.
 */
public final class AdResponseInfo {

    public final String adUnitId;

    public final String requestId;

    public final String adType;

    public final String format;

    /**
     * Only this reference is final; the MarginUpdater it points to is shared with the caller.
     */
    public final MarginUpdater request;

    public final String title;
    public final String body;
    public final String callToAction;

    public final int status;

    /**
     * Eight arguments sit next to each other as Strings, so passing title and body in swapped
     * order still compiles.
     */
    public AdResponseInfo(
            String adUnitId,
            String requestId,
            String adType,
            String format,
            MarginUpdater request,
            String title,
            String body,
            String callToAction,
            int status
    ) {
        this.adUnitId = adUnitId;
        this.requestId = requestId;
        this.adType = adType;
        this.format = format;
        this.request = request;
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.status = status;
    }
}
