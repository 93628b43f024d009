package app.compose.form;

import app.core2.ComposerUtils;

import androidx.compose.runtime.OooO00o_2;
import androidx.compose.ui.OooO0o_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextStyleContentLambda implements Function2 {
    public final String text;
    public final String label;
    public final OooO0o_2 modifier;
    public final int selected;
    public final int placeholder;
    public TextStyleContentLambda(int selected, int placeholder, OooO0o_2 modifier, String text, String label) {
        super();
        this.text = text;
        this.label = label;
        this.modifier = modifier;
        this.selected = selected;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OooO00o_2 composer = (OooO00o_2) obj;
        // Here the selected field supplies the flags, with bit 0 forced on.
        int i = ComposerUtils.updateChangedFlags(this.selected | 0x01);
        String text = this.text;
        String label = this.label;
        OooO0o_2 modifier = this.modifier;
        // EmptyState takes the flags first and text and label last, which differs from the
        // constructor's order. Keep both in step when editing.
        AppsScreenKt.EmptyState(i, this.placeholder, composer, modifier, text, label);
        return Unit.INSTANCE;
    }
}
