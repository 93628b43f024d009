/*
 * Wraps one of four composable calls in a Function2 that takes a Composer and a changed value,
 * with kind choosing the call and owner, extra and group supplying its arguments. Branch 0 passes
 * group as render's first argument, while the other branches treat group as flag bits and pass it
 * through the runtime's updateChangedFlags with the lowest bit set. Any kind other than 0, 1 or 2
 * selects the view model ad host branch.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.callbacks.ActionCallback;
import app.compat.ComposeSupport;
import ads.banner.ViewHostKt;
import ads.compose.ComposeAdHost;
import app.remote.task.RemoteViewModel;
import callbacks.NativeAdContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposeLambda implements Function2 {
    public final int kind;
    public final int group;

    public final Object owner;
    public final Object extra;

    /**
     * Always builds a branch-0 lambda: the block becomes the owner, and flags is stored as group,
     * later passed to render as its first argument.
     */
    public SwitchedComposeLambda(ComposeBlock block, int flags, Object extra, int kind) {
        this.kind = 0;
        this.owner = block;
        this.extra = extra;
        this.group = flags;
    }

    /**
     * The first argument becomes group, which branches 1 and above use as flag bits.
     */
    public SwitchedComposeLambda(int composition, int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.group = composition;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0: {
                ComposeBlock block = (ComposeBlock) this.owner;
                ((Integer) changedArg).getClass();
                // Branch 0 does not use group for the changed mask and always passes the
                // normalized value of 1.
                int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                block.render(this.group, this.extra, composer, mask);

                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedArg).getClass();
                Modifier modifier = (Modifier) this.owner;
                ActionCallback windowInsets = (ActionCallback) this.extra;
                int mask = this.group;
                ComposeSupport.applyModifier(modifier, windowInsets, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(mask | 1));

                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) this.owner;
                NativeAdContent nativeAdContent = (NativeAdContent) this.extra;

                ((Number) changedArg).intValue();
                // Same mask rule as branch 1: the stored group with its lowest bit set, then
                // normalized.
                int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.group | 1);
                ViewHostKt.ViewHost(modifier, nativeAdContent, composer, mask);

                return Unit.INSTANCE;
            }
            default: {
                RemoteViewModel viewModel = (RemoteViewModel) this.owner;
                Modifier modifier = (Modifier) this.extra;
                changedArg.getClass();
                // The view model comes from owner and the modifier from extra, the reverse of
                // branches 1 and 2, where owner holds the modifier.
                int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.group | 1);
                ComposeAdHost.show(viewModel, modifier, composer, mask);
                return Unit.INSTANCE;
            }
        }
    }
}
