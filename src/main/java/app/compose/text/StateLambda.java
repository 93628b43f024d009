/*
 * Holds a view model, a modifier and change flags so that a composer can re-run
 * StyleSectionKt.StyleSection later with the same arguments.
 */
package app.compose.text;


import app.remote.fragment.RemoteViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final RemoteViewModel viewModel;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public StateLambda(RemoteViewModel remoteViewModel, androidx.compose.ui.Modifier modifier, int changedFlags) {

        this.viewModel = remoteViewModel;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // Bit 0 is set on the stored flags before they go through updateChangedFlags, so a
            // stored 6 becomes 7.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            StyleSectionKt.StyleSection(this.viewModel, this.modifier, composer, changed);
            return Unit.INSTANCE;
        }
    }
