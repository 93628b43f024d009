/*
 * Captures the arguments for a TabItemRow call so Compose can run it later as a two-argument
 * function. Unlike the pager action, the trailing constructor int is kept and merged into the
 * changed flags.
 */
package app.ui.pager;

import app.compose.content.MainTabBarKt;
import androidx.compose.runtime.Composer;


import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabItemRowAction implements Function2 {
    public final int flags;
    public final List pages;
    public final int position;
    public final Function1 callback;
    public final Modifier decorator;
    public final boolean enabled;

    public TabItemRowAction(List p0, int p1, Function1 p2, Modifier p3,
                               boolean p4, int k) {
        // The stored value is ORed with 1 in invoke, so the low bit is always set: 6 becomes 7,
        // and 1 stays 1.
        this.flags = k;
        this.pages = p0;
        this.position = p1;
        this.callback = p2;
        this.decorator = p3;
        this.enabled = p4;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Unboxed only for its cast check; the value itself is never used.
        int _unused = ((Integer) p1).intValue();
        MainTabBarKt.TabItemRow(pages, position, callback, decorator, enabled,
                composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
