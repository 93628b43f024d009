package app.compose.content;

import app.core2.ComposeFlags;

import androidx.compose.runtime.OooO00o_2;
import androidx.compose.ui.OooO0o_2;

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
    public final OooO0o_2 card3;
    public final int fifthRef;
    public final boolean newInstance;

    public PagerContentLambdaWithModifier(List list, int count, Function1 list2, OooO0o_2 selectedIndex, boolean card, int newInstance) {
        this.secondRef = count;
        this.owner = list2;
        this.card3 = selectedIndex;
        this.fifthRef = newInstance;
        this.firstRef = list;
        this.newInstance = card;
    }

    @Override
    public final Object invoke(Object selectedIndex, Object cardDef) {
        OooO00o_2 card4 = (OooO00o_2) selectedIndex;
        ((Integer) cardDef).intValue(); int i = ComposeFlags.computeFlags(fifthRef | 1);
        OooO0o_2 modifier = card3;
        boolean  reverseLayout = newInstance;
        MainTabBarKt.TabItemRow(firstRef, secondRef, owner, modifier, reverseLayout, card4, i);
        return Unit.INSTANCE;
    }
}
