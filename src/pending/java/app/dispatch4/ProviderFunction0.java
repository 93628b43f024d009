/*
 * Supplies a value chosen by an integer kind fixed at construction. The value may be a
 * configuration object, a type scale built from theme text styles, a worker thread, a named store,
 * a constant result, or the result of a static factory on an imported class. Each invoke builds or
 * fetches its value again. Whether those factories return shared instances depends on them.
 */
package app.dispatch4;

import runtime.StaticLocal;

import android.os.HandlerThread;

import client.ClientConfig;
import client.Defaults;

import com.dalvevan.lg.remote.app.LGApplication;
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity;
import com.chartboost.sdk.impl.d2;
import com.chartboost.sdk.impl.l6;
import com.chartboost.sdk.internal.Model.openrtb26.StructuredUserAgent;
import com.inmobi.media.Ej;
import com.inmobi.media.If;
import com.inmobi.media.O6;
import com.inmobi.media.P6;
import com.inmobi.media.yc;

import kotlin.Unit;

public final class ProviderFunction0 implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public ProviderFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (kind) {
            case 0: {
                final DefaultsFunction scope = new DefaultsFunction(0);
                // The config is built first so that its input exists; resolved is then computed
                // from that input by the Defaults companion.
                final ClientConfig parent = new ClientConfig(scope);
                Defaults.Companion.getClass();
                parent.resolved = Defaults.Companion.create(parent.input);
                obj = parent;
                break;
            }
            case 1: {
                final text.TextStyleSpec smallTextStyle = theme.TextStyles.small;
                final text.TextStyleSpec mediumTextStyle = theme.TextStyles.medium;
                final text.TextStyleSpec largeTextStyle = theme.TextStyles.large;
                final text.TextStyleSpec buttonTextStyle = theme.TextStyles.button;
                final text.TextStyleSpec navigationTextStyle = theme.TextStyles.navigation;
                final text.TextStyleSpec appBarTextStyle = theme.TextStyles.appBar;
                final text.TextStyleSpec displayTextStyle = theme.TextStyles.display;
                final text.TextStyleSpec titleTextStyle = theme.TextStyles.title;
                final text.TextStyleSpec headlineTextStyle = theme.TextStyles.headline;
                final text.TextStyleSpec headlineTextStyle2 = theme.TextStyles.headline2;
                final text.TextStyleSpec bodyTextStyle = theme.TextStyles.body;
                final text.TextStyleSpec bodyTextStyle2 = theme.TextStyles.body2;
                final text.TextStyleSpec subheadingTextStyle = theme.TextStyles.subheading;
                final text.TextStyleSpec subheadingTextStyle2 = theme.TextStyles.subheading2;
                final text.TextStyleSpec captionTextStyle = theme.TextStyles.caption;
                // The same fifteen styles are passed twice.
                obj = new design.TypeScale(smallTextStyle, mediumTextStyle, largeTextStyle, buttonTextStyle, navigationTextStyle, appBarTextStyle, displayTextStyle, titleTextStyle, headlineTextStyle, headlineTextStyle2, bodyTextStyle, bodyTextStyle2, subheadingTextStyle, subheadingTextStyle2, captionTextStyle, smallTextStyle, mediumTextStyle, largeTextStyle, buttonTextStyle, navigationTextStyle, appBarTextStyle, displayTextStyle, titleTextStyle, headlineTextStyle, headlineTextStyle2, bodyTextStyle, bodyTextStyle2, subheadingTextStyle, subheadingTextStyle2, captionTextStyle);
                break;
            }
            case 2: {
                // The thread is returned without being started; a caller must call start() before
                // its looper is available.
                final HandlerThread clientThread = new HandlerThread("androidtv_client_command");
                obj = clientThread;
                break;
            }
            case 3: {
                final LGApplication instance = LGApplication.instance;
                final LGApplication theApp = LGApplication.Companion.get();
                // The store is bound to the application instance that the companion getter
                // returns, under the name UPDATER.
                obj = new storage.NamedStore(theApp, "UPDATER");
                break;
            }
            case 4: {
                // Kinds 4 and 5 read a static value and then return FALSE whatever that value is.
                final StaticLocal appLiveState = locals.AppLocals.liveState;
                obj = Boolean.FALSE;
                break;
            }
            case 5: {
                final int TUTORIAL_REQUEST_CODE = TutorialActivity.REQUEST_CODE;
                obj = Boolean.FALSE;
                break;
            }
            case 6: {
                obj = Unit.INSTANCE;
                break;
            }
            case 7: {
                // Kinds 7 to 15 each return whatever the named static factory produces when called
                // with no arguments.
                obj = d2.OooO00o();
                break;
            }
            case 8: {
                obj = l6.b();
                break;
            }
            case 9: {
                obj = StructuredUserAgent.OooO00o();
                break;
            }
            case 10: {
                obj = Ej.f();
                break;
            }
            case 11: {
                obj = Ej.C();
                break;
            }
            case 12: {
                obj = If.g();
                break;
            }
            case 13: {
                obj = O6.a();
                break;
            }
            case 14: {
                obj = P6.a();
                break;
            }
            case 15: {
                obj = yc.a();
                break;
            }
            default: {
                // Reached for any kind outside 0 to 15, including negatives.
                obj = fallback.FallbackValues.DEFAULT;
                break;
            }
        }
        return obj;
    }
}
