/*
 * A deferred action, as a Kotlin Function0, whose type code picks one of four jobs on the held
 * value: refreshing a label style, building a coroutine scope from a purchase bus's context,
 * delegating to another helper, or reporting a banner event and posting work to the banner view.
 * The value is cast per case, so whoever creates it must pair each type with an object of the
 * matching class.
 */
package app.core;

import app.analytics.AdPlacement;
import kotlin.jvm.functions.Function0;
import app.functions.CoroutineScopes;
import kotlin.Unit;
import app.logging.Logger2;
import app.util.LogHelper;
import app.billing.PurchaseEventBus;

import ads.init.AdLayout;
import ads.init.EventFormatter;

import dramerex.o0OO00o0_2;

import android.view.View;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

import kotlinx.serialization.internal.o0OO00O_2;

import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

import touchpad.BannerState;

public final class ContentFrame implements Function0
{

    public ContentFrame(int type, Object value)
    {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke()
    {
        Object obj = value;
        // Any type other than 0, 1 or 2 is treated as a banner state.
        switch (type)
        {
        case 0: // '\0'
            ((LabelStyle)obj).update();
            return Unit.INSTANCE;

        case 1: // '\001'
            return CoroutineScopes.scopeOf(((PurchaseEventBus)obj).getCoroutineContext());

        case 2: // '\002'
            return o0OO00O_2.OooO0Oo((o0OO00O_2)obj);

        default:
            {
                BannerState bannerstate = (BannerState)obj;
                int i = BannerAdView.NONE;
                AdLayout adlayout = (AdLayout)bannerstate.layout;
                // With no layout the analytics event is skipped, but format tracking and the post
                // to the view still run.
                if (adlayout != null)
                {
                    int j = EventFormatter.mode;
                    String s = EventFormatter.format(adlayout, EventFormatter.Style.INSTANCE);
                    AnalyticsManager.INSTANCE.logEvent(s, null);
                    TestEventLogger.instance.log(null, s);
                    // The same formatted string goes to analytics, the test logger and the log
                    // under the "statstics" tag, where ":null" is appended to it.
                    LogHelper.logJoined(s, ":null", Logger2.instance, "statstics");
                }
                AdPlacement.track((AdPlacement.AdFormat)bannerstate.format);
                View view = (BannerAdView)bannerstate.state;
                view.post(new o0OO00o0_2(1, view));
                return Unit.INSTANCE;
            }
        }
    }

    public final int type;
    public final Object value;
}
