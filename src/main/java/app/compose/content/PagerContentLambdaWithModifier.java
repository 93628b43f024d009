package app.compose.content;


import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for TabItemRow. The constructor's card argument becomes reverseLayout, and
 * its int newInstance argument feeds the flags.
 */
public final class PagerContentLambdaWithModifier implements Function2 {
    public final List firstRef;
    public final int secondRef;
    public final Function1 owner;
    public final Modifier card3;
    public final int fifthRef;
    public final boolean newInstance;

    public PagerContentLambdaWithModifier(List list, int count, Function1 list2, Modifier selectedIndex, boolean card, int newInstance) {
        this.secondRef = count;
        this.owner = list2;
        this.card3 = selectedIndex;
        this.fifthRef = newInstance;
        this.firstRef = list;
        this.newInstance = card;
    }

    @Override
    public final Object invoke(Object selectedIndex, Object cardDef) {
        Composer card4 = (Composer) selectedIndex;
        ((Integer) cardDef).intValue(); int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(fifthRef | 1);
        Modifier modifier = card3;
        boolean  reverseLayout = newInstance;
        MainTabBarKt.TabItemRow(firstRef, secondRef, owner, modifier, reverseLayout, card4, i);
        return Unit.INSTANCE;
    }
}
