package app.compose.content;


import androidx.compose.runtime.Composer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that hands its captured values to MainTabBar. The trailing changed
 * constructor argument is never stored.
 */
public final class PagerContentLambda implements Function2 {
    public final List firstRef;
    public final int secondRef;
    public final boolean owner;
    public final boolean newInstance;
    public final Function1 card3;
    public final ViewPager2 fifthRef;

    public PagerContentLambda(List list, int count, boolean card, ViewPager2 pager, Function1 listener, boolean compact, int changed) {
        this.secondRef = count;
        this.owner = card;
        this.card3 = listener;
        this.fifthRef = pager;
        this.firstRef = list;
        this.newInstance = compact;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue(); int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        MainTabBarKt.MainTabBar(firstRef, secondRef, owner, fifthRef, card3, newInstance, composer, flags);
        return Unit.INSTANCE;
    }
}
