/*
 * Composable lambda of two arguments that renders ActionBarKt's bottom bar or its side bar, picked
 * by the captured $useNativeInput flag, passing the captured key handler and capabilities with
 * changed flags 0. It works like the three-argument conditional section, but it takes no index
 * argument and closes each branch's group inside that branch.
 */
package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;

public final class ToggleSectionLambda implements kotlin.jvm.functions.Function2 {
    public final RemoteKeyHandler $onItemClick;
    public final RemoteCapabilities $state;
    public final boolean $useNativeInput;

    public ToggleSectionLambda(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, boolean useNativeInput) {
        this.$useNativeInput = useNativeInput;
        this.$onItemClick = remoteKeyHandler;
        this.$state = remoteCapabilities;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        // Flags 2 pass false as the first argument; 0, 1 and 3 pass true. When shouldExecute returns
        // false, skipToGroupEnd runs and nothing is rendered.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            boolean useNativeInput = this.$useNativeInput;
            RemoteKeyHandler remoteKeyHandler = this.$onItemClick;
            RemoteCapabilities remoteCapabilities = this.$state;
            // Each branch opens a replace group under its own key, so toggling $useNativeInput
            // between recompositions swaps the group rather than reusing the other bar's slots.
            if (useNativeInput) {
                composer.startReplaceGroup(-2063495915);
                ActionBarKt.renderBottomBar(remoteKeyHandler, remoteCapabilities, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2063412680);
                ActionBarKt.renderSideBar(remoteKeyHandler, remoteCapabilities, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
