/*
 * Captures the arguments for a MainTabBar call so Compose can run it later as a two-argument
 * function. invoke casts its first argument to Composer, unboxes and discards the second, then
 * passes the six stored fields and updateChangedFlags(1) to MainTabBar, returning Unit.
 */
package app.ui.pager;

import app.compose.content.MainTabBarKt;
import androidx.compose.runtime.Composer;


import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerContentAction implements Function2 {
    public final List pages;
    public final int position;
    public final boolean enabled;
    public final ViewPager2 pager;
    public final Function1 callback;
    public final boolean selectedEnabled;

    /**
     * The trailing int is never stored, so MainTabBar always gets changed flags built
     * from 1.
     */
    public PagerContentAction(List p0, int p1, boolean p2, ViewPager2 p3,
                              Function1 p4, boolean p5, int k) {
        this.pages = p0;
        this.position = p1;
        this.enabled = p2;
        this.pager = p3;
        this.callback = p4;
        this.selectedEnabled = p5;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The unboxing still runs, so a null second argument throws NullPointerException and a
        // non-Integer throws ClassCastException.
        int _unused = ((Integer) p1).intValue();
        MainTabBarKt.MainTabBar(pages, position, enabled, pager, callback, selectedEnabled,
                composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
