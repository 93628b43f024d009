/*
 * Captures every argument of one ComposeContentKt.ContentLayout call so the composable can be run
 * again with the same inputs. The constructor stores fifteen values and invoke, given a Composer
 * and an Integer, passes them back to ContentLayout in a fixed order and returns Unit. No field
 * changes after construction, so each invocation differs only in the Composer it receives.
 */
package app.callbacks;

import dramerex.KeyTypeRegistry;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import graphics.ActionCallback;
import input.InputInteractions;
import app.cast.compose.TextMeasurer;

public final class AdRenderAction implements Function2 {
    public final boolean checked;
    public final InputInteractions colors;
    public final int count;
    public final boolean enabled;
    public final KeyTypeRegistry height;
    public final SnapshotStateHolder icon;
    public final int label;
    public final ActionCallback modifier;
    public final TextMeasurer onClick;
    public final Function1 onLongClick;
    public final String onValueChange;
    public final Function1 param;
    public final Modifier scope;
    public final ButtonStyle style;
    public final int width;

    /**
     * Field names do not describe the values they hold; the parameter order is what matters. The
     * text goes into onValueChange, the first Function1 into param, the Modifier into scope, and
     * the last int into label, which is read only to build the change flags.
     */
    public AdRenderAction(String text, Function1 function1, Modifier modifier, boolean z, TextMeasurer textMeasurer, ButtonStyle buttonStyle, SnapshotStateHolder stateHolder, boolean z2, int i, int i2, KeyTypeRegistry registry, Function1 function12, ActionCallback actionCallback, InputInteractions interactions, int i3) {
        this.onValueChange = text;
        this.param = function1;
        this.scope = modifier;
        this.enabled = z;
        this.onClick = textMeasurer;
        this.style = buttonStyle;
        this.icon = stateHolder;
        this.checked = z2;
        this.width = i;
        this.count = i2;
        this.height = registry;
        this.onLongClick = function12;
        this.modifier = actionCallback;
        this.colors = interactions;
        this.label = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the stored label before updateChangedFlags, so the input always has
        // that bit set; a captured label of 6 is passed in as 7.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.label | 1);
        ButtonStyle buttonStyle = this.style;
        SnapshotStateHolder stateHolder = this.icon;
        ActionCallback actionCallback = this.modifier;
        InputInteractions interactions = this.colors;
        ComposeContentKt.ContentLayout(this.onValueChange, this.param, this.scope, this.enabled, this.onClick, buttonStyle, stateHolder, this.checked, this.width, this.count, this.height, this.onLongClick, actionCallback, interactions, composer, changedBits);
        return Unit.INSTANCE;
    }
}
