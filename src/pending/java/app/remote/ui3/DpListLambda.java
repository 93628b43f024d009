/*
 * Composable lambda with two bodies that share three Object-typed fields whose real types depend
 * on the constructor used. Variant 0 holds a column scope, a ButtonBar and capabilities, and
 * renders PagedRemoteLayouts.PagedUniversalRemoteLayout. Variant 1 holds a modifier, a row-click
 * function and a list, and renders RemoteKeypadKt.RemoteKeyRows. Both pass the stored key handler.
 * Because invoke casts these fields per variant, each field must hold the type the variant's
 * constructor stored there.
 */
package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import app.chart.RemoteKeypadKt;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.pager.BasicKeysLayoutDefaults;
import app.pager.PagedRemoteLayouts;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.ui.support.MeasurementSource;

import java.util.List;

public final class DpListLambda implements kotlin.jvm.functions.Function2 {
    // Selects which lambda body runs.
    public final int variant;
    public final RemoteKeyHandler $onKeyPress;
    public final Object $onThemeSelect;
    public final Object $rows;
    public final Object $style;

    public DpListLambda(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities) {
        this.variant = 0;
        this.$style = actionModifier;
        this.$onThemeSelect = remoteBrandTheme;
        this.$onKeyPress = remoteKeyHandler;
        this.$rows = remoteCapabilities;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags = ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Two heights from BasicKeysLayoutDefaults.wideSpec, boxed as Dp in this
                    // order: first with spacing, then without.
                    androidx.compose.ui.unit.Dp[] dpValueArr = {units.BoxedDp.of(MeasurementSource.measureHeightWithSpacing(BasicKeysLayoutDefaults.wideSpec)), units.BoxedDp.of(MeasurementSource.measureHeight(BasicKeysLayoutDefaults.wideSpec))};
                    // The literal 2 goes to the layout and also to DpListContent, which receives
                    // the same key handler and capabilities; that content is wrapped by
                    // app.compose.OooO0oO_2.OooO0OO with a fixed key and this composer.
                    PagedRemoteLayouts.PagedUniversalRemoteLayout((ColumnScope) this.$style, (ButtonBar) this.$onThemeSelect, this.$onKeyPress, (RemoteCapabilities) this.$rows, 2, kotlin.collections.CollectionsKt.listOf(dpValueArr), app.compose.OooO0oO_2.OooO0OO(6428586, new DpListContent(this.$onKeyPress, (RemoteCapabilities) this.$rows, 2), composer), null, null, false, null, 0.0f, 0.0f, composer, 1597440, 4032);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer keypadComposer = (androidx.compose.runtime.Composer) composerArg;
                // Changed flags derive from the constant 1, not from the caller's argument.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteKeypadKt.RemoteKeyRows(this.$onKeyPress, (androidx.compose.ui.Modifier) this.$style, (kotlin.jvm.functions.Function1) this.$onThemeSelect, (List) this.$rows, keypadComposer, changedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }

    public DpListLambda(RemoteKeyHandler remoteKeyHandler, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onRowClick, List list, int changed) {
        this.variant = 1;
        this.$onKeyPress = remoteKeyHandler;
        this.$style = modifier;
        this.$onThemeSelect = onRowClick;
        this.$rows = list;
    }
}
