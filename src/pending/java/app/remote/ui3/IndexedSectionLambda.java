package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;

public final class IndexedSectionLambda implements oO00o000.OooOOo0_2 {
    public final RemoteKeyHandler $onItemClick;
    public final RemoteCapabilities $state;

    public IndexedSectionLambda(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler) {
        this.$onItemClick = remoteKeyHandler;
        this.$state = remoteCapabilities;
    }

    @Override // oO00o000.OooOOo0_2
    public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
        int index = ((Integer) indexArg).intValue();
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) composerArg;
        int flags = ((Integer) changedArg).intValue();
        // When neither bit 2 nor bit 4 was supplied, the composer is asked about the index and 4
        // or 2 is set. For example, 0 becomes 4 or 2.
        if ((flags & 6) == 0) {
            flags |= composer.OooO0o0(index) ? 4 : 2;
        }
        // Flags 18 pass false as the second argument; 2, 4 or 19 pass true.
        if (composer.OooOOo(flags & 1, (flags & 19) != 18)) {
            RemoteKeyHandler remoteKeyHandler = this.$onItemClick;
            RemoteCapabilities remoteCapabilities = this.$state;
            // Index 0 renders help and 1 renders share. Any other value, including negatives,
            // opens and closes an empty group, so each call still emits exactly one group.
            if (index != 0) {
                if (index == 1) {
                    composer.Oooo0o0(1363782594);
                    ActionBarKt.renderShareButton(remoteKeyHandler, remoteCapabilities, composer, 0);
                    composer.Oooo000();
                } else {
                    composer.Oooo0o0(-672363099);
                    composer.Oooo000();
                }
            } else {
                composer.Oooo0o0(1363780706);
                ActionBarKt.renderHelpButton(remoteKeyHandler, remoteCapabilities, composer, 0);
                composer.Oooo000();
            }
        } else {
            composer.OooOooo();
        }
        return oO00OOoo.OooOoo0_2.OooO00o;
    }
}
