package app.keypad;

import app.ui.components.GuideAccordionItemData;
import kotlin.jvm.functions.Function2;

/**
 * Captures one GuideAccordion call so it can be replayed later with only a composer.
 */
public final class BoundContent implements Function2 {
    public final GuideAccordionItemData state;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final androidx.compose.ui.Modifier.Companion modifier;

    /**
     * flags is accepted but never stored, so it has no effect on the call.
     */
    public BoundContent(GuideAccordionItemData state, boolean enabled, kotlin.jvm.functions.Function0 onAction,
                        androidx.compose.ui.Modifier.Companion modifier, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // The incoming mask is discarded; GuideAccordion always receives the mask derived from
        // 1.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        app.ui.components.GuideAccordion.GuideAccordion(this.state, this.enabled, this.onAction, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
