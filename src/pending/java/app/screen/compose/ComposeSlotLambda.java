/*
 * Re-invokes one of two composables with captured arguments, picked by the constructor used. Tag 0
 * calls LayoutWidgetsKt.Panel with a modifier, a ContentStyle and the slot. Tag 1 calls
 * ProductComposables.productSlot with a product, a content callback and the slot. The two tags use
 * flags differently, and any tag other than 0 is handled like tag 1.
 */
package app.screen.compose;


import app.billing.ConfiguredProduct;

import product.ProductComposables;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Lambda body: call the outer {@code Panel} wrapper or the product slot composable, chosen by {@code tag}. */
public final class ComposeSlotLambda implements Function2 {
    public final int tag;
    public final Object first;
    public final Object second;
    public final Function1 slot;
    public final int flags;

    public ComposeSlotLambda(androidx.compose.ui.Modifier modifier, ContentStyle state,
                                 Function1 slot, int unused, int flags) {
        this.tag = 0;
        this.first = modifier;
        this.second = state;
        this.slot = slot;
        this.flags = flags;
    }

    public ComposeSlotLambda(ConfiguredProduct product, Function0 content,
                                 Function1 slot, int flags) {
        this.tag = 1;
        this.first = product;
        this.second = content;
        this.slot = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object ao, Object ao2) {
        switch (tag) {
            case 0:
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) ao;
                ((Integer) ao2).getClass();
                // Here the changed mask comes from 1 alone, and flags is passed last as a separate
                // argument; with flags 4, Panel receives a mask built from 1 and the value 4
                // apart.
                LayoutWidgetsKt.Panel((androidx.compose.ui.Modifier) first,
                        (ContentStyle) second, slot, c,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), flags);
                return Unit.INSTANCE;

            default:
                androidx.compose.runtime.Composer c2 = (androidx.compose.runtime.Composer) ao;
                ((Integer) ao2).intValue();
                // Here flags is folded into the mask instead: flags 4 becomes 4 | 1 = 5 before
                // updateChangedFlags.
                ProductComposables.productSlot((ConfiguredProduct) first,
                        (Function0) second, slot, c2,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
