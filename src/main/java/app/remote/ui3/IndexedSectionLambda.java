/*
 * Composable lambda that renders one item of an indexed section: index 0 renders the help button,
 * index 1 the share button, and any other index an empty replace group. Before deciding whether to
 * render, it fills in whether the index changed when the caller left that unknown.
 */
package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;

public final class IndexedSectionLambda implements kotlin.jvm.functions.Function3 {
    public final RemoteKeyHandler $onItemClick;
    public final RemoteCapabilities $state;

    public IndexedSectionLambda(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler) {
        this.$onItemClick = remoteKeyHandler;
        this.$state = remoteCapabilities;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
        int index = ((Integer) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        // Bits 2 and 4 (mask 6) carry the index's change state; when neither is set the composer
        // is asked, so an unchanged index sets 2 and a changed one sets 4.
        if ((flags & 6) == 0) {
            flags |= composer.changed(index) ? 4 : 2;
        }
        // The first argument is false only when flags & 19 equals 18: flags 16 with an unchanged
        // index become 18 and pass false, while a changed index gives 20 and passes true.
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            RemoteKeyHandler remoteKeyHandler = this.$onItemClick;
            RemoteCapabilities remoteCapabilities = this.$state;
            if (index != 0) {
                if (index == 1) {
                    composer.startReplaceGroup(1363782594);
                    ActionBarKt.renderShareButton(remoteKeyHandler, remoteCapabilities, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    // Indexes other than 0 and 1, negatives included, render nothing but still
                    // open and close a group under their own key.
                    composer.startReplaceGroup(-672363099);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(1363780706);
                ActionBarKt.renderHelpButton(remoteKeyHandler, remoteCapabilities, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
