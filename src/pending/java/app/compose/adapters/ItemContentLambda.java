/*
 * One Function2 class serves three composable calls, and the kind tag set by each constructor
 * picks the call: kind 0 replays CastLoadRunnable.load for a lazy-layout item, kind 1 replays
 * ContextMenuRenderer.render, and kind 2 replays AppsScreenKt.AppItemRow. The four generic fields
 * are reused across kinds, so their meaning depends on kind, and invoke casts them back to the
 * types that kind's constructor stored.
 */
package app.compose.adapters;

import app.banner.render.BannerSource;
import app.compat.ContextMenuRenderer;
import app.compose.form.AppsScreenKt;
import app.service.ContextMenuState;

import androidx.compose.runtime.Composer;

import com.dalvevan.lg.remote.feature.channel.apps.AppItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ItemContentLambda implements Function2
{
    /**
     * Holds 0, 1 or 2; invoke sends any value other than 0 and 1 to the app-row branch.
     */
    public final int kind;
    public final Object subject;
    public final Object first;
    public final Object second;
    public final int number;

    public ItemContentLambda(final ContextMenuState state, final BannerSource source, final Function0 action, final int changed) {
        this.kind = 1;
        this.subject = state;
        this.first = source;
        this.second = action;
        // Only this constructor keeps the caller's changed flags; invoke sets their lowest bit
        // before passing them on.
        this.number = changed;
    }

    /**
     * The key goes in first and the item in second, which matches the argument order load expects
     * in invoke.
     */
    public ItemContentLambda(final androidx.compose.foundation.lazy.layout.OooO0OO_2 provider, final Object key, final int index, final Object item, final int changed) {
        this.kind = 0;
        this.subject = provider;
        this.first = key;
        this.number = index;
        this.second = item;
    }

    /**
     * The item and index drive the row, and the two actions go to the row unchanged as its primary
     * and secondary callbacks.
     */
    public ItemContentLambda(final AppItem item, final int index, final Function0 primaryAction, final Function0 secondaryAction, final int changed) {
        this.kind = 2;
        this.subject = item;
        this.number = index;
        this.first = primaryAction;
        this.second = secondaryAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Unit result = null;
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                CastLoadRunnable.load((androidx.compose.foundation.lazy.layout.OooO0OO_2)this.subject, this.first, this.number, this.second, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 0x1);
                ContextMenuRenderer.render((ContextMenuState)this.subject, (BannerSource)this.first, (Function0)this.second, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // Unlike kind 1, this branch and kind 0 rebuild the flags from the constant 1.
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                final Function0 primaryAction = (Function0)this.first;
                final Function0 secondaryAction = (Function0)this.second;
                AppsScreenKt.AppItemRow((AppItem)this.subject, this.number, primaryAction, secondaryAction, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
