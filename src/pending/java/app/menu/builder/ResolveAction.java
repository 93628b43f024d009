package app.menu.builder;

import app.dispatch6.CastPlaybackTracker;
import app.menu.model.Dismissible;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Builds a fresh tracker on each call and closes the menu only after the resolve call returns.
 */
public final class ResolveAction implements Function1 {
    public final boolean cacheEnabled;
    public final Context context;
    public final String label;
    public final ResolveInfo resolveInfo;
    public final long timeoutMillis;

    public ResolveAction(Context context, ResolveInfo resolveInfo, boolean cacheEnabled, String label, long timeoutMillis) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.cacheEnabled = cacheEnabled;
        this.label = label;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a Dismissible throws ClassCastException.
        Dismissible dismissible = (Dismissible) obj;
        CallerContext callerContext = MenuRegistry.callerContext;
        Boolean cached = this.cacheEnabled;
        CastPlaybackTracker tracker = new CastPlaybackTracker(this.timeoutMillis);
        callerContext.resolve(this.context, this.resolveInfo, cached, this.label, tracker);
        // If resolve throws, this line is skipped and the dismissible stays open.
        dismissible.close();
        return Unit.INSTANCE;
    }
}
