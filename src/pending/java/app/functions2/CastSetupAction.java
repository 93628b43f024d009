/*
 * Dispatches a one-argument callback by branch. Branch 0 records the argument on a
 * TrackedComposition and, when a builder was given, adds it there too. Branch 1 calls two
 * functions in order with the same argument. Any other branch takes the argument as a CastContext
 * and sets up cast session state and media route discovery in static fields of CastSessionManager.
 * Every branch returns VoidResult.INSTANCE.
 */
package app.functions2;

import android.os.Bundle;

import app.adapter.ItemSetBuilder;
import app.cast.CastSessionManager;
import app.common.VoidResult;
import kotlin.jvm.functions.Function1;

import com.dalvevan.lg.remote.app.LGApplication;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.ArrayList;

public final class CastSetupAction implements Function1
{
    public final int branch;
    public final Object first;
    public final Object second;

    public CastSetupAction(final int branch, final Object first, final Object second) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int branch = this.branch;
        boolean b = true;
        final Object second = this.second;
        final Object first = this.first;
        switch (branch) {
            case 0: {
                ((TrackedComposition)first).recordAccess(p1);
                // second may be null, and in that case only the access is recorded.
                if (second == null) {
                    b = false;
                }
                if (b) {
                    ((ItemSetBuilder)second).add(p1);
                }
                return VoidResult.INSTANCE;
            }
            case 1: {
                ((Function1)first).invoke(p1);
                ((Function1)second).invoke(p1);
                return VoidResult.INSTANCE;
            }
            default: {
                final LGApplication lgApplication = (LGApplication)first;
                final String s = (String)second;
                // The static castContext is assigned before the null test, so a null argument
                // leaves it cleared and skips the rest of the setup.
                if ((CastSessionManager.castContext = (CastContext)p1) != null) {
                    CastSessionManager.mediaRouter = androidx.mediarouter.media.OooOo0o_2.OooO0Oo(lgApplication);
                    CastContext context = CastSessionManager.castContext;
                    // The context and the session manager are each checked for null, so a missing
                    // manager skips listener registration without failing.
                    if (context != null) {
                        final SessionManager sessionManager = context.getSessionManager();
                        if (sessionManager != null) {
                            sessionManager.OooO00o(CastSessionManager.sessionListener);
                        }
                    }
                    context = CastSessionManager.castContext;
                    CastSession session = null;
                    if (context != null) {
                        final SessionManager currentManager = context.getSessionManager();
                        if (currentManager != null) {
                            session = currentManager.getCurrentCastSession();
                        }
                    }
                    // castSession stays null when no session manager or current session is
                    // available.
                    CastSessionManager.castSession = session;
                    final String category = CastMediaControlIntent.OooO00o(s);
                    // A null category from OooO00o stops the setup with an exception after the
                    // listener and session have already been stored.
                    if (category == null) {
                        throw new IllegalArgumentException("category must not be null");
                    }
                    final ArrayList<String> list = new ArrayList<String>();
                    if (!list.contains(category)) {
                        list.add(category);
                    }
                    final Bundle bundle = new Bundle();
                    // The category list is stored under the controlCategories key and is also
                    // passed to the selector together with the bundle.
                    bundle.putStringArrayList("controlCategories", list);
                    CastSessionManager.routeSelector = new androidx.mediarouter.media.OooOo0O_2(bundle, list);
                    // Discovery starts only after the route selector has been stored.
                    CastSessionManager.discovery.startSearch();
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
