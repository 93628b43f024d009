/*
 * Composable lambda of three arguments that renders ActionBarKt's overflow menu or its floating
 * action, chosen by the captured $useNativeInput flag. Both renderers get the captured key handler
 * and capabilities with changed flags 0.
 */
package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;

public final class ConditionalSectionLambda implements kotlin.jvm.functions.Function3 {
    public final RemoteKeyHandler $onItemClick;
    public final RemoteCapabilities $state;
    public final boolean $useNativeInput;

    public ConditionalSectionLambda(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, boolean useNativeInput) {
        this.$useNativeInput = useNativeInput;
        this.$onItemClick = remoteKeyHandler;
        this.$state = remoteCapabilities;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
        ((Integer) indexArg).getClass();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        // Renders only when shouldExecute returns true. Flags 16 pass false as its first argument; 0 or
        // 17 pass true.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            boolean useNativeInput = this.$useNativeInput;
            RemoteKeyHandler remoteKeyHandler = this.$onItemClick;
            RemoteCapabilities remoteCapabilities = this.$state;
            // The branches open replace groups with different keys, so flipping $useNativeInput
            // between recompositions replaces the other renderer's group rather than reusing its
            // slots; the single endReplaceGroup below closes whichever one was opened.
            if (useNativeInput) {
                composer.startReplaceGroup(2042911773);
                ActionBarKt.renderOverflowMenu(remoteKeyHandler, remoteCapabilities, composer, 0);
            } else {
                composer.startReplaceGroup(2042913490);
                ActionBarKt.renderFloatingAction(remoteKeyHandler, remoteCapabilities, composer, 0);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
