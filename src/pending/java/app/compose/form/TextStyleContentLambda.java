package app.compose.form;


import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextStyleContentLambda implements Function2 {
    public final String text;
    public final String label;
    public final Modifier modifier;
    public final int selected;
    public final int placeholder;
    public TextStyleContentLambda(int selected, int placeholder, Modifier modifier, String text, String label) {
        super();
        this.text = text;
        this.label = label;
        this.modifier = modifier;
        this.selected = selected;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Here the selected field supplies the flags, with bit 0 forced on.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.selected | 0x01);
        String text = this.text;
        String label = this.label;
        Modifier modifier = this.modifier;
        // EmptyState takes the flags first and text and label last, which differs from the
        // constructor's order. Keep both in step when editing.
        AppsScreenKt.EmptyState(i, this.placeholder, composer, modifier, text, label);
        return Unit.INSTANCE;
    }
}
