/*
 * Captures an index, a modifier, a content callback, an ExpandState and change flags. It replays
 * SettingsScreenKt.SettingsUpgradeContent with them when a composer invokes it.
 */
package app.settings.ui;


import app.compose.ExpandState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ModifierContentLambda implements Function2 {
    public final int index;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 content;
    /**
     * The ExpandState is passed fourth, after content and before the composer.
     */
    public final ExpandState handler;
    public final int changedFlags;

    public ModifierContentLambda(int index, androidx.compose.ui.Modifier modifier, Function0 content, ExpandState expandState, int changedFlags) {

        this.index = index;
        this.modifier = modifier;
        this.content = content;
        this.handler = expandState;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Bit 0 is set on the captured flags first, so 0 becomes 1 and 3 stays 3.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // The argument order matches the constructor's, with the composer and adjusted flags
            // appended.
            SettingsScreenKt.SettingsUpgradeContent(this.index, this.modifier, this.content, this.handler, composer, changed);
            return Unit.INSTANCE;
        }
    }
