/*
 * Receives callbacks on behalf of one zzbt session and routes each one to it. Most status and
 * message callbacks are handed off as zzb* objects posted through the object returned by
 * zzbt.OooOOOo. Others update the session directly: the application-metadata callback stores the
 * metadata and session id, then completes the pending TaskCompletionSource under the session's
 * lock. Binary messages are only logged.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OooO0O0_2 extends zzah
{
    /**
     * The session that every callback forwards to, set once in the constructor.
     */
    public final zzbt Oooo0O0;
    
    public OooO0O0_2(final zzbt session) {
        super();
        this.Oooo0O0 = session;
    }
    
    @Override
    public final void OooO(final int statusCode) {
        zzbt.OooO0o0(this.Oooo0O0, statusCode);
    }
    
    @Override
    public final void OooO0oo(final int statusCode) {
        final zzbt session = this.Oooo0O0;
        zzbt.OooO0o0(session, statusCode);
        // The post happens only when the session's OooOooO field is set; the status forwarding on
        // the line above runs either way.
        if (session.OooOooO != null) {
            zzbt.OooOOOo(session).post(new zzbm(this, statusCode));
        }
    }
    
    @Override
    public final void OooOOo(final int statusCode) {
        zzbt.OooO0o0(this.Oooo0O0, statusCode);
    }
    
    @Override
    public final void OooOoo0(final int statusCode) {
        final Logger logger = zzbt.Oooo00O;
        this.Oooo0O0.OooO(statusCode);
    }
    
    @Override
    public final void Oooo000(final int statusCode) {
        zzbt.OooOOOo(this.Oooo0O0).post(new zzbo(this, statusCode));
    }
    
    @Override
    public final void o000O0oO(final String namespace, final String message) {
        // Text messages are logged with their namespace and body before being handed off. Binary
        // ones, in o00O0000, are logged by size and dropped.
        final String format = "Receive (type=text, ns=%s) %s";
        zzbt.Oooo00O.OooO0O0(format, namespace, message);
        zzbt.OooOOOo(this.Oooo0O0).post(new zzbq(this, namespace, message));
    }
    
    @Override
    public final void o000O0oo() {
        zzbt.Oooo00O.OooO0O0("Deprecated callback: \"onStatusReceived\"");
    }
    
    @Override
    public final void o000OOo0(final ApplicationMetadata metadata, final String sessionId, final String statusText, final boolean wasLaunched) {
        final zzbt session = this.Oooo0O0;
        // Metadata and session id are written before the task is completed, so they are already in
        // place when the task's listeners run.
        session.OooOo00 = metadata;
        session.OooOo0 = sessionId;
        // The result always carries status code 0, the success code, together with the metadata,
        // session id, status text and launch flag.
        final com.google.android.gms.cast.internal.zzq result = new com.google.android.gms.cast.internal.zzq(new Status(0, null, null, null), metadata, sessionId, statusText, wasLaunched);
        // Takes the same lock that zzaz.accept holds when it stores OooOOOO, so a request and its
        // reply can't interleave. Clearing the field afterwards means a second reply finds null
        // and completes nothing.
        synchronized (session.OooOOo) {
            final TaskCompletionSource pendingSource = session.OooOOOO;
            if (pendingSource != null) {
                pendingSource.OooO0O0(result);
            }
            session.OooOOOO = null;
        }
    }
    
    @Override
    public final void o000Ooo0(final com.google.android.gms.cast.internal.zza statusUpdate) {
        zzbt.OooOOOo(this.Oooo0O0).post(new zzbl(this, statusUpdate));
    }
    
    @Override
    public final void o000oo(final zzab deviceStatus) {
        zzbt.OooOOOo(this.Oooo0O0).post(new zzbn(this, deviceStatus));
    }
    
    @Override
    public final void o000oo00(final int statusCode) {
        zzbt.OooOOOo(this.Oooo0O0).post(new zzbp(this, statusCode));
    }
    
    @Override
    public final void o000oooo(final int statusCode, final long requestId) {
        // Request replies pass the request id and status code to zzbt.OooO0Oo; o0OoO0o below makes
        // the same call with code 0.
        zzbt.OooO0Oo(this.Oooo0O0, requestId, statusCode);
    }
    
    @Override
    public final void o00O0000(final String namespace, final byte[] payload) {
        final String format = "IGNORING: Receive (type=binary, ns=%s) <%d bytes>";
        zzbt.Oooo00O.OooO0O0(format, namespace, payload.length);
    }
    
    @Override
    public final void o0OoO0o(final long requestId) {
        zzbt.OooO0Oo(this.Oooo0O0, requestId, 0);
    }
    
    @Override
    public final void oo0o0Oo(final int statusCode) {
        zzbt.OooOOOo(this.Oooo0O0).post(new zzbr(this, statusCode));
    }
}
