/*
 * Holds the arguments of one GuideAccordion.GuideAccordion call so that Compose can replay it as a
 * two-argument function of a composer and a changed mask. Each invoke renders the same item,
 * expanded flag, click callback and modifier again, and only the composer differs between calls.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Re-invokes GuideAccordion.GuideAccordion with the item, expanded flag, click callback and
 * modifier captured at construction.
 */
public final class ClickableContentLambda implements Function2 {

    public final GuideAccordionItemData item;
    public final boolean expanded;
    public final Function0 onClick;
    public final Modifier.Companion modifier;

    public ClickableContentLambda(GuideAccordionItemData item, boolean expanded,
            Function0 onClick, Modifier.Companion modifier, int flags) {
        this.item = item;
        this.expanded = expanded;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument of invoke is unboxed and dropped, so the mask sent on is always
        // derived from the constant 1.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        GuideAccordion.GuideAccordion(this.item, this.expanded, this.onClick, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
