/*
 * Wraps a TabItemRow call as a composable lambda; the values captured at construction are replayed
 * on each invoke together with the Composer supplied by the caller.
 */
package app.compose.content;


import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for TabItemRow. The constructor's trailing int flags argument feeds the
 * changed flags.
 */
public final class PagerContentLambdaWithModifier implements Function2 {
    public final List tabs;
    public final int selectedIndex;
    public final Function1 onSelectTab;
    public final Modifier modifier;
    public final int flags;
    public final boolean enabled;

    public PagerContentLambdaWithModifier(List tabs, int selectedIndex, Function1 onSelectTab, Modifier modifier, boolean enabled, int flags) {
        this.selectedIndex = selectedIndex;
        this.onSelectTab = onSelectTab;
        this.modifier = modifier;
        this.flags = flags;
        this.tabs = tabs;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue(); int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Modifier modifier = this.modifier;
        boolean  enabled = this.enabled;
        // Argument order here differs from the constructor's, and the stored flags reach
        // TabItemRow only through i, not as a separate parameter.
        MainTabBarKt.TabItemRow(tabs, selectedIndex, onSelectTab, modifier, enabled, composer, i);
        return Unit.INSTANCE;
    }
}
