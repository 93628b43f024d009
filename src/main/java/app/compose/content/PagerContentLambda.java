/*
 * Adapts MainTabBar to a two-argument composable lambda: the constructor captures the tab bar
 * inputs, and each invoke renders MainTabBar with them and the supplied Composer.
 */
package app.compose.content;


import androidx.compose.runtime.Composer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerContentLambda implements Function2 {
    public final List tabs;
    public final int selectedIndex;
    public final boolean enabled;
    public final boolean selectedEnabled;
    public final Function1 onSelectTab;
    public final ViewPager2 viewPager;

    public PagerContentLambda(List tabs, int selectedIndex, boolean enabled, ViewPager2 viewPager, Function1 onSelectTab, boolean selectedEnabled, int changed) {
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.onSelectTab = onSelectTab;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.selectedEnabled = selectedEnabled;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The first argument must be a Composer; any other type fails this cast.
        Composer composer = (Composer) a;
        ((Integer) b).intValue(); int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments follow the constructor's parameter order, not the order the fields are
        // declared in.
        MainTabBarKt.MainTabBar(tabs, selectedIndex, enabled, viewPager, onSelectTab, selectedEnabled, composer, flags);
        return Unit.INSTANCE;
    }
}
