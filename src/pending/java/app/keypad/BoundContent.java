package app.keypad;

import app.core2.ComposerUtils;
import kotlin.jvm.functions.Function2;

/**
 * Captures one GuideAccordionItem call so it can be replayed later with only a composer.
 */
public final class BoundContent implements Function2 {
    public final GuideAccordionItemData state;
    public final boolean enabled;
    public final oO00o00.OooO00o_2 onAction;
    public final androidx.compose.ui.OooO0o_2.OooO00o_2 modifier;

    /**
     * flags is accepted but never stored, so it has no effect on the call.
     */
    public BoundContent(GuideAccordionItemData state, boolean enabled, oO00o00.OooO00o_2 onAction,
                        androidx.compose.ui.OooO0o_2.OooO00o_2 modifier, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) o;
        ((Number) o2).intValue();
        // The incoming mask is discarded; GuideAccordionItem always receives the mask derived from
        // 1.
        final int changed = ComposerUtils.updateChangedFlags(1);
        final GuideAccordionItemData managedContainer = this.state;
        final oO00o00.OooO00o_2 managedContainer2 = this.onAction;
        final androidx.compose.ui.OooO0o_2.OooO00o_2 managedContainer3 = this.modifier;
        GuideAccordionItemKt.GuideAccordionItem(managedContainer, this.enabled, managedContainer2, managedContainer3, composer, changed);
        return oO00Oo00.OooOoo0_2.OooO00o;
    }
}
