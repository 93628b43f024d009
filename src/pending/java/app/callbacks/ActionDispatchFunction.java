/*
 * Bundles twenty-two small zero-argument callbacks behind one Function0, so a single class can be
 * handed wherever a no-argument lambda is expected. Each call to invoke reads the stored target
 * once and casts it to the type its case needs, so whoever builds the object must pair caseId and
 * target correctly. Side-effect cases return the shared Unit value, while the rest return whatever
 * the delegated call or constructor produces.
 */
package app.callbacks;

import android.content.Context;

import app.callbacks.UnitHolder;
import app.common.ValuePair;
import app.callbacks.Slot;
import app.remote.spec.RemoteController;
import app.remote.state.ListUtils;
import app.web.BrowserLauncher;

import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity;
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.channel.AppsFragment;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment;
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.impl.f6;
import com.chartboost.sdk.impl.kf;
import com.chartboost.sdk.impl.l0;
import com.chartboost.sdk.impl.m1;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.s1;
import com.inmobi.media.Xn;
import com.inmobi.media.fe;
import com.inmobi.media.vf;

import java.util.List;

import remote.common.ui.BaseBindingDialog;

import app.input.RemoteKey;

// One class serves several zero-argument actions; caseId selects which one runs on target.
public final class ActionDispatchFunction implements Functions.Function0 {
    public final int caseId;
    /**
     * Held as Object and cast per case, so a target of the wrong type fails only when invoke runs,
     * with a ClassCastException.
     */
    public final Object target;

    public ActionDispatchFunction(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;
        switch (this.caseId) {
            case 0:
                ((ScrollHandler) t).onCancel();
                return UnitHolder.Unit;
            case 1:
                return ((Slot) t).holder.read();
            case 2:
                return ListUtils.create((ValuePair) t);
            case 3:
                // The list size is boxed because invoke must return an Object.
                return Integer.valueOf(((List) t).size());
            case 4: {
                RemoteKey key = RemoteKey.CAPTIONS;
                ((RemoteController) t).sendKey(key);
                return UnitHolder.Unit;
            }
            case 5: {
                int browseFlag = MediaBrowseActivity.browseFlag;
                ((MediaBrowseActivity) t).getOnBackPressedDispatcher().OooO0Oo();
                return UnitHolder.Unit;
            }
            case 6: {
                PhotoMiniPlayFragment fragment = (PhotoMiniPlayFragment) t;
                // Preloading is skipped unless the fragment is resumed, so a callback that arrives
                // after the fragment has paused does nothing.
                if (fragment.isResumed()) {
                    fragment.preloadAd();
                }
                return UnitHolder.Unit;
            }
            case 7: {
                BannerAdView view = new BannerAdView((Context) t, null);
                // Turning this off keeps the ad alive when the view leaves the window, so the view
                // can be detached and reattached without losing the loaded ad.
                view.setDestroyAdWhenDetachedFromWindow(false);
                return view;
            }
            case 8: {
                AppsFragment fragment = (AppsFragment) t;
                if (fragment.isResumed()) {
                    fragment.refreshChannels();
                }
                return UnitHolder.Unit;
            }
            case 9: {
                Boolean value = Boolean.TRUE;
                ((Functions.Function1) t).invoke(value);
                return UnitHolder.Unit;
            }
            case 10: {
                BaseBindingDialog dialog = ((SettingsFragment) t).loadingDialog;
                // When no dialog is showing, the field is null and nothing is dismissed.
                if (dialog != null) {
                    dialog.dismissDialog();
                }
                return UnitHolder.Unit;
            }
            // Cases 11 to 20 and the default pass the target to a static helper of its own class
            // and return that helper's result unchanged.
            case 11:
                return Interstitial.OooO00o((Interstitial) t);
            case 12:
                return f6.a((f6) t);
            case 13:
                return kf.a((m1) t);
            case 14:
                return l0.c((l0) t);
            case 15:
                return n1.e((n1) t);
            case 16:
                return od.p((od) t);
            case 17:
                return s1.v((s1) t);
            case 18: {
                SubscribeActivity.PaywallLauncher launcher = SubscribeActivity.launcher;
                BrowserLauncher.openUrl((SubscribeActivity) t, "https://developer.example/privacy");
                return UnitHolder.Unit;
            }
            case 19:
                return Xn.g((Xn) t);
            case 20:
                return fe.a((fe) t);
            // Any caseId outside 0 to 20, negatives included, lands here, so an unexpected id runs
            // this last action.
            default:
                return vf.b((vf) t);
        }
    }
}
