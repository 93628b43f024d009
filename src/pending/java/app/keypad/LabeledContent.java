/*
 * Calls HintTextStyles.HintText with the stored id, label and modifier whenever a composer is
 * supplied. The flags constructor argument is dropped, and the invoke int is read and ignored.
 */
package app.keypad;

import kotlin.jvm.functions.Function2;

public final class LabeledContent implements Function2 {
    public final int id;
    public final String label;
    public final androidx.compose.ui.Modifier.Companion modifier;

    public LabeledContent(int id, String label,
                          androidx.compose.ui.Modifier.Companion modifier,
                          int flags) {
        this.id = id;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // The mask always comes from 7, not from a stored value, because the constructor's flags
        // argument is never kept.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        final String loadDescriptorOrNull = this.label;
        final androidx.compose.ui.Modifier.Companion managedContainer = this.modifier;
        HintTextStyles.HintText(id, loadDescriptorOrNull, managedContainer, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
