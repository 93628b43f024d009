/*
 * A single Function0 class stands in for many small callbacks: the kind chosen at construction
 * selects what invoke does with the one stored target, from reading a PagerState and creating
 * controllers to clearing view-model state and registering autofill listeners. Each branch casts
 * target to the type its kind expects, so a kind paired with the wrong target fails with
 * ClassCastException. Several branches pass target to a static helper on another class and return
 * its result unchanged.
 */
package app.dispatch;

import app.functions2.FunctionHost;

import app.autofill.AutofillCallback;
import app.autofill.AutofillManager;
import app.cast2.BannerAdController;
import app.compose.textmenu.TextContextMenuToolbarHandlerNode;
import app.compose.textmenu.TextMenuFactory;
import app.crypto.serialization2.ComposeHolder;
import app.mirror3.MirrorViewModel;
import app.remote.lambda.RemoteCommand;
import app.service.TextContextMenuData;

import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity;
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment;
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity;
import com.chartboost.sdk.impl.f6;
import com.chartboost.sdk.impl.l0;
import com.chartboost.sdk.impl.m3;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.w0;
import com.chartboost.sdk.impl.y5;
import com.inmobi.media.Rk;
import com.inmobi.media.Xn;
import com.inmobi.media.vf;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidComposeView;

import node.OwnerLookup;
import node.OwnerNode;
import node.OwnerNodes;
import web.UrlLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0
{
    public final int kind;
    public final Object target;

    public ActionDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean b = false;
        final Object target = this.target;
        switch (this.kind) {
            // Kinds outside 0 to 20 return target itself, so the object acts as a constant
            // supplier.
            default: {
                return target;
            }
            case 20: {
                return vf.g((vf)target);
            }
            case 19: {
                return com.inmobi.media.n1.d((com.inmobi.media.n1)target);
            }
            case 18: {
                return Xn.i((Xn)target);
            }
            case 17: {
                return Rk.e((Rk)target);
            }
            case 16: {
                // Opens a fixed page through UrlLauncher with the subscribe activity as context
                // and returns Unit.
                final SubscribeActivity.PaywallLauncher launcher = SubscribeActivity.launcher;
                UrlLauncher.open((SubscribeActivity)target, "https://vendor.example/terms");
                return Unit.INSTANCE;
            }
            case 15: {
                return ((FunctionHost)target).getFunctions();
            }
            case 14: {
                return y5.a((y5)target);
            }
            case 13: {
                return w0.a((w0)target);
            }
            case 12: {
                return od.a((od)target);
            }
            case 11: {
                return n1.h((n1)target);
            }
            case 10: {
                return m3.b((m3)target);
            }
            case 9: {
                return l0.e((l0)target);
            }
            case 8: {
                return f6.e((f6)target);
            }
            case 7: {
                ((RemoteFragment)target).updateUiState();
                return Unit.INSTANCE;
            }
            case 6: {
                ((MirrorViewModel)target).pendingLaunch.setValue(null);
                return Unit.INSTANCE;
            }
            case 5: {
                final int requestCode = MediaBrowseActivity.requestCode;
                // A fresh BannerAdController is built on every call, and nothing is cached here.
                return new BannerAdController((MediaBrowseActivity)target);
            }
            case 4: {
                final Modifier.Node node = (TextContextMenuToolbarHandlerNode)target;
                Object o2;
                // With the flag unset, the shared TextContextMenuData.EMPTY is returned instead of
                // building a menu.
                if (node.OoooOO0) {
                    o2 = TextMenuFactory.create(node);
                }
                else {
                    o2 = TextContextMenuData.EMPTY;
                }
                return o2;
            }
            case 3: {
                // true unless both packed halves hold the unspecified marker
                if ((((RemoteCommand)target).getPackedValue() & 0x7FFFFFFF7FFFFFFFL) != 9205357640488583168L) {
                    b = true;
                }
                return b;
            }
            case 2: {
                final OwnerNode ofNode = OwnerNodes.ofNode((ComposeHolder)target);
                // Registration happens only for a node that is not disposed, whose view passes the
                // static AndroidComposeView check and has an autofill manager; in every other case
                // the call does nothing and returns Unit.
                if (!ofNode.disposed) {
                    final AndroidComposeView androidComposeView = (AndroidComposeView)OwnerLookup.findView(ofNode);
                    if (AndroidComposeView.OooOO0()) {
                        final AutofillManager autofillManager = androidComposeView.o00Ooo;
                        if (autofillManager != null) {
                            // The callback captures both the manager and the node.
                            autofillManager.registry.listeners.add(ofNode.key, new AutofillCallback(autofillManager, ofNode));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The new pager starts at page 0 with zero offset and takes target as its
                // Function0 argument.
                return new PagerState(0, 0.0f, (Function0)target);
            }
            case 0: {
                // Reads the current page count of the PagerState held as target.
                return ((PagerState)target).getPageCount();
            }
        }
    }
}
