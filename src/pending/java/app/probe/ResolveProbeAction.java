/*
 * Function1 callback that takes a ResourceHandle and opens a stream through the default
 * StreamFactory. It passes the captured context, resolve info, flag and tag, plus a CastTimeout
 * built from timeoutMs, then closes the handle. The value open returns is not kept.
 */
package app.probe;

import android.content.Context;
import android.content.pm.ResolveInfo;

import app.cast.compose.CastTimeout;

import kotlin.jvm.functions.Function1;

import app.service.ResourceHandle;

import kotlin.Unit;

public final class ResolveProbeAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean enabled;
    public final String tag;
    public final long timeoutMs;

    public ResolveProbeAction(Context ctx, ResolveInfo resolveInfo, boolean enabled, String tag, long timeoutMs) {
        this.context = ctx;
        this.resolveInfo = resolveInfo;
        this.enabled = enabled;
        this.tag = tag;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final Object invoke(Object o) {
        ResourceHandle session = (ResourceHandle) o;
        StreamFactory factory = StreamFactories.DEFAULT;
        factory.open(this.context, this.resolveInfo, this.enabled, this.tag, new CastTimeout(this.timeoutMs));
        // Runs only after open returns; if open throws, the exception leaves invoke before this
        // line.
        session.close();
        return Unit.INSTANCE;
    }
}
