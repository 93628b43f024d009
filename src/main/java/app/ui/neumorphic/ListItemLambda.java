/*
 * Captures the arguments of one ChannelItem call (a RemoteKey, click callback, modifier, width,
 * selected state and label) and repeats that call whenever it is invoked with a Composer.
 */
package app.ui.neumorphic;

import app.input.RemoteKey;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Calls ChannelItem again with the captured key, onClick, modifier, width, selection and label.
 */
public final class ListItemLambda implements Function2 {
    public final RemoteKey item;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final boolean selected;
    public final String label;

    public ListItemLambda(RemoteKey remoteKey, Function0 function0, Modifier modifier, float f, boolean z, String str, int i) {
        this.item = remoteKey;
        this.onClick = function0;
        this.modifier = modifier;
        this.width = f;
        this.selected = z;
        this.label = str;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Unlike the wrappers that carry flags, this one builds the changed value from the
        // constant 1 rather than from captured flags, and it discards the int given to invoke.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PlayerOverlayKt.ChannelItem(this.item, this.onClick, this.modifier, this.width, this.selected, this.label, composer, changed);
        return Unit.INSTANCE;
    }
}
