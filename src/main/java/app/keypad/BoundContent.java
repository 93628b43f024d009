package app.keypad;

import app.ui.components.GuideAccordionItemData;
import kotlin.jvm.functions.Function2;

/**
 * Captures one GuideAccordion call so it can be replayed later with only a composer.
 */
public final class BoundContent implements Function2 {
    public final GuideAccordionItemData item;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final androidx.compose.ui.Modifier.Companion modifier;

    /**
     * flags is accepted but never stored, so it has no effect on the call.
     */
    public BoundContent(GuideAccordionItemData item, boolean expanded, kotlin.jvm.functions.Function0 onToggle,
                        androidx.compose.ui.Modifier.Companion modifier, int flags) {
        this.item = item;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // The incoming mask is discarded; GuideAccordion always receives the mask derived from
        // 1.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        app.ui.components.GuideAccordion.GuideAccordion(this.item, this.expanded, this.onToggle, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
