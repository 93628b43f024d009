/*
 * Runs one of many small actions against a single stored target, as a no-argument function whose
 * branch is chosen by an integer kind. The constructor fixes both the kind and the target, and
 * invoke casts the target to the type its branch expects, so the pair must match or a
 * ClassCastException follows. Some branches change state on the target and return Unit or
 * Boolean.TRUE, and the rest compute and return a value read from or built from it.
 */
package app.dispatch2;

import app.dispatch4.ScreenState;

import app.dispatch5.SubscribeViewModel;

import app.layout.PagerState;

import dramerex.ArrayFactory;

import app.androidtv.TvRemoteClient;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import app.platform.PlatformHost;

import app.dispatch6.ValueGroup;

import app.dispatch6.ValueEntry;

import catalog.Catalog;

import geometry.SizeState;

import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.impl.ag;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.gi;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.ni;
import com.inmobi.media.Ej;
import com.inmobi.media.Ld;
import com.inmobi.media.Rk;
import com.inmobi.media.Xn;
import com.inmobi.media.w6;

import java.util.ArrayList;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import core.LazyHandler;

import kotlin.Unit;

public final class ActionDispatcher implements Function0 {
    public final int kind;
    /**
     * Typed as Object because each kind expects a different class; nothing checks the match until
     * invoke casts it.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((BackPressedHandler) this.target).setEnabled(true);
                return Unit.INSTANCE;
            case 1:
                ((ScreenState) this.target).busy = false;
                return Unit.INSTANCE;
            case 2:
                return ((SubscribeViewModel) this.target).getPlaybackState();
            case 3:
                return ((PagerState) this.target).getCurrentPage();
            case 4:
                ((PlatformHost) this.target).controller.hide();
                // The hide branch reports true on every call, whatever the controller did.
                return Boolean.TRUE;
            case 5:
                // false when both packed halves hold the unspecified NaN marker
                return Boolean.valueOf((((SizeState) this.target).getPackedSize() & 0x7fffffff7fffffffL) != 9205357640488583168L);
            case 6:
                return ((androidx.compose.runtime.Composer) this.target).OoooO00();
            case 7:
                // Finds the entry with the largest current value and returns that value, or 0.0
                // for an empty list. Example: values 2.0, 5.0, 3.0 start best at 2.0, replace it
                // with 5.0 at index 1 and keep it at index 2, so 5.0 is returned.
                ArrayList arrayList = ((ValueGroup) this.target).entries;
                Object best = null;
                if (!arrayList.isEmpty()) {
                    best = arrayList.get(0);
                    float f = ((ValueEntry) best).source.getCurrentValue();
                    int lastIndex = ArrayFactory.lastIndex(arrayList);
                    int i = 1;
                    // With a single entry lastIndex is 0, so the loop is skipped and the first
                    // entry wins.
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = arrayList.get(i);
                            float f2 = ((ValueEntry) candidate).source.getCurrentValue();
                            // The strict less-than keeps the earlier entry on ties; Float.compare
                            // ranks NaN above every number, so a NaN value would become the best.
                            if (Float.compare(f, f2) < 0) {
                                f = f2;
                                best = candidate;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                ValueEntry bestEntry = (ValueEntry) best;
                // The winner's value is read again from its source here rather than reusing f.
                return Float.valueOf(bestEntry != null ? bestEntry.source.getCurrentValue() : 0.0f);
            case 8:
                return ArrayFactory.createFrom((Catalog.Entry) this.target);
            case 9:
                // A new Handler is made on each call, bound to the looper of the client's queue
                // thread; that thread must be started, since HandlerThread.getLooper returns null
                // otherwise.
                return new Handler(((HandlerThread) ((TvRemoteClient) this.target).queueThread.getValue()).getLooper());
            case 10:
                RemoteKey remoteKey = RemoteKey.VOLUME_UP;
                ((RemoteKeyHandler) this.target).sendKey(remoteKey);
                return Unit.INSTANCE;
            case 11:
                ((CastFragment) this.target).actionRequested = true;
                return Unit.INSTANCE;
            // Kinds 12 to 20 and the default pass the target to a library helper and return its
            // result unchanged.
            case 12:
                return bl.a((ag) this.target);
            case 13:
                return gi.a((gi) this.target);
            case 14:
                return n1.a((n1) this.target);
            case 15:
                return ni.c((LazyHandler) this.target);
            case 16:
                return Ej.b((Ej) this.target);
            case 17:
                return Ld.e((Ld) this.target);
            case 18:
                return Rk.p((Rk) this.target);
            case 19:
                return Xn.n((Xn) this.target);
            case 20:
                return w6.a((w6) this.target);
            // Kind 21 and any value not listed above, negatives included, reach this branch, so
            // the target must then be a Rewarded.
            default:
                return Rewarded.OooO0O0((Rewarded) this.target);
        }
    }
}
