/*
 * A deferred action, as a Kotlin Function0, whose type code picks a job on the held value; the
 * default job starts an interstitial ad load. That load first builds a request config, either
 * empty or carrying the last key-value pair the revenue tracker holds for the ad unit. It then
 * wires providers from the injected component graph into a loader task and hands that task to a
 * loader, along with a callback wrapping the controller. A flag on the controller keeps a second
 * invocation from starting a parallel load.
 */
package app.core;

import app.functions.PathWrapper;

import app.core2.ScrollableLayoutNode;

import dramerex.cm1;
import dramerex.do0;
import dramerex.hf0;
import dramerex.ho1;
import dramerex.ik3;
import dramerex.j53;
import dramerex.kz2;
import dramerex.lz;
import dramerex.lz2;
import dramerex.o0000oOO_2;
import dramerex.o00OoOO_2;
import dramerex.o0ooOoOO_2;
import dramerex.ol0;
import dramerex.oz;
import dramerex.q6;
import dramerex.sh0;
import dramerex.vf0;
import dramerex.vh1;
import dramerex.zz0;

import android.os.Bundle;

import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite;

import ads.core.AdRequestConfig;
import app.ads3.InterstitialAdController;
import app.ads3.RevenueTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.lang.KeyValue;
import kotlin.Unit;
import app.logging.Logger2;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class LazyAdTask implements Function0
{

    public LazyAdTask(int type, Object value)
    {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke()
    {
        switch (type)
        {
        case 0: // '\0'
            ((LabelStyle)value).reset();
            return Unit.INSTANCE;

        case 1: // '\001'
            // Returns the current scroll value, boxed as a Float.
            return (float) ((ScrollableLayoutNode)value).scrollState.getValue();

        case 2: // '\002'
            return androidx.lifecycle.Oooo0OO_2.OooO0OO((androidx.lifecycle.OoooOo0_2)value);

        case 3:
            return ((AppFavorite.FavoriteDatabase)value).favoriteDao();

        default:
            {
                InterstitialAdController controller = (InterstitialAdController)value;
                Unit unit;
                // Loads only when no load is running and no ad is held; otherwise it returns Unit
                // and does nothing.
                if (!controller.loadInProgress && controller.interstitialAd == null)
                {
                    // Set before any request work, so a repeat invocation during this load takes
                    // the else branch; this method never clears it.
                    controller.loadInProgress = true;
                    RevenueTracker tracker = RevenueTracker.instance;
                    String adUnitId = controller.adUnitId;
                    KeyValue lastValue = tracker.getLastValue(adUnitId, "interstitial");
                    Object key = lastValue.key;
                    AdRequestConfig config;
                    // An empty key means no targeting pair is stored, so the config gets the ad
                    // unit id plus empty sets, maps and Bundle. Otherwise the builder adds the
                    // pair as one extra; for example, key "k" with value "v" yields the single
                    // entry "k" = "v".
                    if (((CharSequence) key).length() == 0)
                    {
                        LinkedHashSet set = new LinkedHashSet<>();
                        LinkedHashMap map = new LinkedHashMap<>();
                        Bundle bundle = new Bundle();
                        HashSet hashset = new HashSet<>();
                        HashSet hashset1 = new HashSet<>();
                        LinkedHashMap map1 = new LinkedHashMap<>();
                        config = new AdRequestConfig(adUnitId, set, null, map, bundle, hashset, hashset1, map1, null);
                    }
                    else
                    {
                        config = ((AdRequestConfig.Builder) new AdRequestConfig.Builder(adUnitId)
                                .put((String) key, (String) lastValue.value)).build();
                    }
                    // The message is built from logTag, the ad unit id and " load", and is logged
                    // under the InterstitialAdController tag.
                    String message = dramerex.OooO0o0_2.OooO0Oo(new StringBuilder(), controller.logTag, " ", adUnitId, " load");
                    Logger2.log("InterstitialAdController", message);
                    PathWrapper callback = new PathWrapper(controller);
                    cm1 loader = (cm1) ((vf0) zz0.a()).q3.get();
                    vf0 component = (vf0) zz0.a();
                    j53 format = j53.INTERSTITIAL;
                    Boolean flag = Boolean.FALSE;
                    // Each value gets its own provider; config and the false flag are each wrapped
                    // twice, once for the loader task and once for the sh0 and q6 parts.
                    vh1 configProvider = vh1.a(config);
                    vh1 emptyProvider = o0ooOoOO_2.OooO00o;
                    // One shared empty provider fills all three ik3 slots and the last q6
                    // argument.
                    ik3 ik = new ik3(emptyProvider, emptyProvider, emptyProvider);
                    do0 ikProvider = new do0(ik);
                    vf0 graph = component.c;
                    o0000oOO_2 w0 = graph.w0;
                    oz ozInstance = new oz(w0, 10);
                    // The same ozProvider instance goes into both q6 and the loader task, as does
                    // formatProvider.
                    do0 ozProvider = new do0(ozInstance);
                    vh1 formatProvider = vh1.a(format);
                    vh1 flagProvider = vh1.a(flag);
                    vh1 shConfigProvider = vh1.a(config);
                    sh0 sh = new sh0(shConfigProvider);
                    vh1 q6FlagProvider = vh1.a(flag);
                    ol0 p0 = graph.P0;
                    o0000oOO_2 h = graph.h;
                    o0000oOO_2 t = graph.t;
                    q6 q = new q6(formatProvider, sh, ozProvider, h, t, p0, q6FlagProvider, emptyProvider);
                    do0 q6Provider = new do0(q);
                    o00OoOO_2 defaults = dramerex.OooOooo_2.OooO0OO;
                    do0 defaultsProvider = new do0(defaults);
                    ol0 u = graph.u;
                    lz lzInstance = new lz(u, defaultsProvider);
                    do0 lzProvider = new do0(lzInstance);
                    o0000oOO_2 c4 = graph.c4;
                    o0000oOO_2 g = graph.G;
                    o0000oOO_2 d = graph.d;
                    hf0 d4 = graph.d4;
                    o0000oOO_2 e0 = graph.e0;
                    lz2 lz2Instance = new lz2(c4, u, configProvider, ikProvider, t, g, ozProvider, formatProvider, d, flagProvider, q6Provider, d4, lzProvider, e0);
                    // Calling get on the new do0 builds the loader task from all these providers.
                    kz2 kz = (kz2) new do0(lz2Instance).get();
                    // The loader gets a ho1 built from the task and the callback that wraps the
                    // controller.
                    loader.a((Function1) new ho1(kz, callback, null));
                    unit = Unit.INSTANCE;
                }
                else
                {
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }

    public final int type;
    public final Object value;
}
