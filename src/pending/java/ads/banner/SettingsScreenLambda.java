/*
 * Routes each two-argument invocation to one of three behaviours chosen by kind, and reads
 * captured as whatever that behaviour needs. Kind 0 draws the mirror tips with captured as the
 * Modifier. Kind 1 composes the settings screen from a captured SettingsFragment. Any other kind
 * treats the arguments as a subscribe acknowledgement and an optional error, and logs the outcome.
 * In the settings branch, eleven handlers (ten of them bound to the fragment) are cached in the
 * composer's remembered slots. They are passed with the current UI state and banner session into
 * SettingsScreen.
 */
package ads.banner;

import ads.init.AdConfig2;
import dramerex.o00oo0oO_2;
import app.ads3.BannerSession;
import app.callbacks.ActionDispatcher2;
import app.cast.dispatch.DeferredCastAction;
import app.cast.dispatch.ProviderFactory;
import app.functions2.MutableState;
import app.promo.SettingsScreenKt;
import app.promo.SettingsUiState;
import app.settings.ui.SettingsAction;
import app.settings.ui.SettingsRefreshAction;
import app.settings.ui.SettingsToggleAction;
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment;
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment.ActivityLaunchHandler;
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment.ExternalAppLaunchHandler;
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment.PurchaseClickHandler;
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment.ReceiverAppLaunchHandler;
import kotlin.Unit;

public final class SettingsScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Any value other than 0 and 1 falls through to the logging branch.
     */
    public final int kind;
    /**
     * Its required type depends on kind: a Modifier for 0 and a SettingsFragment for 1. The
     * logging branch ignores it.
     */
    public final Object captured;

    public SettingsScreenLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object captured = this.captured;
        // kind 0: mirror tips, kind 1: settings screen, otherwise: result of the MQTT pair subscription
        switch (kind) {
            case 0:
                // Kind 0 needs captured to be an androidx.compose.ui.Modifier. Any other type
                // fails with a cast error when invoke runs, not when the object is built.
                androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is not set from any stored value here; updateChangedFlags always gets the
                // constant 7, whatever the caller passed.
                MirrorTipsScreen.DirectMirrorTips((androidx.compose.ui.Modifier) captured, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composerCompat2 = (androidx.compose.runtime.Composer) obj;
                // Unlike kind 0, this branch uses the int, so a null or non-Integer argument fails
                // here.
                int intValue = (Integer) obj2;
                // The low two bits decide skipping. 2 gives (false, 0) and lets the composer skip
                // to the group end, while 3 gives (true, 1) and composes.
                if (composerCompat2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    SettingsFragment settingsFragment = (SettingsFragment) captured;
                    // The UI state and the shared photoAd banner session are read again on every
                    // run that is not skipped; neither is cached.
                    SettingsUiState settingsUiState = (SettingsUiState) ((MutableState) settingsFragment.uiState).getValue();
                    BannerSession bannerSession = (BannerSession) AdConfig2.photoAd.getValue();
                    boolean changed = composerCompat2.changedInstance(settingsFragment);
                    // Each rememberedValue call reads the next cached slot, so the blocks below
                    // must keep this order across runs. Inserting or moving one would read another
                    // handler's slot.
                    Object rememberedValue = composerCompat2.rememberedValue();
                    // A handler is rebuilt when the fragment instance differs from the last run or
                    // the slot is still empty. Otherwise the earlier object is reused, which keeps
                    // the handlers stable across recompositions.
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Refers to openUpgrade on the current fragment.
                        rememberedValue = new PurchaseClickHandler(0, settingsFragment, SettingsFragment.class, "openUpgrade", "openUpgrade()V", 0);
                        composerCompat2.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
                    boolean changed2 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue2 = composerCompat2.rememberedValue();
                    if (changed2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // SettingsAction with 1 here and with 0 further down gives two different
                        // handlers on the same fragment.
                        rememberedValue2 = new SettingsAction(settingsFragment, 1);
                        composerCompat2.updateRememberedValue(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) rememberedValue2;
                    boolean changed3 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue3 = composerCompat2.rememberedValue();
                    if (changed3 || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Refers to openRateUs on the current fragment.
                        rememberedValue3 = new ActivityLaunchHandler(0, settingsFragment, SettingsFragment.class, "openRateUs", "openRateUs()V", 0);
                        composerCompat2.updateRememberedValue(rememberedValue3);
                    }
                    kotlin.jvm.functions.Function0 function03 = (kotlin.jvm.functions.Function0) rememberedValue3;
                    boolean changed4 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue4 = composerCompat2.rememberedValue();
                    if (changed4 || rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue4 = new SettingsToggleAction(settingsFragment, 1);
                        composerCompat2.updateRememberedValue(rememberedValue4);
                    }
                    kotlin.jvm.functions.Function0 function04 = (kotlin.jvm.functions.Function0) rememberedValue4;
                    Object rememberedValue5 = composerCompat2.rememberedValue();
                    // Only this handler skips the changedInstance check, since it captures no
                    // fragment. It is built on the first run and kept after that.
                    if (rememberedValue5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue5 = new ProviderFactory(8);
                        composerCompat2.updateRememberedValue(rememberedValue5);
                    }
                    kotlin.jvm.functions.Function0 function05 = (kotlin.jvm.functions.Function0) rememberedValue5;
                    boolean changed5 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue6 = composerCompat2.rememberedValue();
                    if (changed5 || rememberedValue6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue6 = new SettingsRefreshAction(settingsFragment, 1);
                        composerCompat2.updateRememberedValue(rememberedValue6);
                    }
                    kotlin.jvm.functions.Function0 function06 = (kotlin.jvm.functions.Function0) rememberedValue6;
                    boolean changed6 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue7 = composerCompat2.rememberedValue();
                    if (changed6 || rememberedValue7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue7 = new ActionDispatcher2(8, settingsFragment);
                        composerCompat2.updateRememberedValue(rememberedValue7);
                    }
                    kotlin.jvm.functions.Function0 function07 = (kotlin.jvm.functions.Function0) rememberedValue7;
                    boolean changed7 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue8 = composerCompat2.rememberedValue();
                    if (changed7 || rememberedValue8 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue8 = new DeferredCastAction(10, settingsFragment);
                        composerCompat2.updateRememberedValue(rememberedValue8);
                    }
                    kotlin.jvm.functions.Function0 function08 = (kotlin.jvm.functions.Function0) rememberedValue8;
                    boolean changed8 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue9 = composerCompat2.rememberedValue();
                    if (changed8 || rememberedValue9 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue9 = new SettingsAction(settingsFragment, 0);
                        composerCompat2.updateRememberedValue(rememberedValue9);
                    }
                    kotlin.jvm.functions.Function0 function09 = (kotlin.jvm.functions.Function0) rememberedValue9;
                    boolean changed9 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue10 = composerCompat2.rememberedValue();
                    if (changed9 || rememberedValue10 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Refers to disconnectDevice on the current fragment.
                        rememberedValue10 = new ReceiverAppLaunchHandler(0, settingsFragment, SettingsFragment.class, "disconnectDevice", "disconnectDevice()V", 0);
                        composerCompat2.updateRememberedValue(rememberedValue10);
                    }
                    kotlin.jvm.functions.Function0 function010 = (kotlin.jvm.functions.Function0) rememberedValue10;
                    boolean changed10 = composerCompat2.changedInstance(settingsFragment);
                    Object rememberedValue11 = composerCompat2.rememberedValue();
                    if (changed10 || rememberedValue11 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // This is the only one-argument handler. It takes a RecommendAppItem, as
                        // its method descriptor shows, and is cast to Function1 below.
                        rememberedValue11 = new ExternalAppLaunchHandler(1, settingsFragment, SettingsFragment.class, "openRecommendation", "openRecommendation(Lcom/dalvevan/lg/remote/infra/ad/RecommendAppItem;)V", 0);
                        composerCompat2.updateRememberedValue(rememberedValue11);
                    }
                    // Ten Function0 handlers and one Function1 go in this fixed order, which must
                    // match SettingsScreen's parameters position by position.
                    SettingsScreenKt.SettingsScreen(settingsUiState, bannerSession, function0, function02, function03, function04, function05, function06, function07, function08, function09, function010, (kotlin.jvm.functions.Function1) rememberedValue11, composerCompat2, 1572864);
                } else {
                    // On a skip, no handler is built or read, and the remembered slots stay as
                    // they were.
                    composerCompat2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // obj must be a SubAckMessage or null, and obj2 a Throwable or null; any other
                // type fails the casts.
                suback.SubAckMessage subAckMessage = (suback.SubAckMessage) obj;
                Throwable th = (Throwable) obj2;
                // A null error means success, and the ack is logged directly. Otherwise the
                // error's message is handed to a helper together with the logger and the tag.
                if (th != null) {
                    logging.Logger2 logger2 = logging.Logger2.INSTANCE;
                    o00oo0oO_2.OooOO0o("---- mqtt Subscribes Pair error -- ", th.getMessage(), logger2, "HisenseTVRemoteManager", null);
                } else {
                    // String concatenation turns a null ack into the text null instead of
                    // throwing.
                    logging.Logger2.log("HisenseTVRemoteManager", "---- mqtt Subscribes Pair success -- " + subAckMessage);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 0 and types captured as a Modifier, so the kind-0 cast always succeeds. The
     * int is not stored.
     */
    public SettingsScreenLambda(androidx.compose.ui.Modifier captured, int ignored) {
        this.kind = 0;
        this.captured = captured;
    }
}
