/*
 * Pairs a PrewarmListener with the service that PrewarmListenerStub holds.
 */
package app.text;

import com.google.android.play.core.hsdp.service.OooO0OO_2;

import java.util.Objects;

import app.prewarm.PrewarmListener;

public final class PrewarmBinderStub extends PrewarmListenerStub {
    /**
     * Stored without a null check, unlike the service.
     */
    public final PrewarmListener listener;

    public PrewarmBinderStub(OooO0OO_2 service, PrewarmListener listener) {
        super(service);
        this.listener = listener;
        Objects.requireNonNull(service);
    }
}
