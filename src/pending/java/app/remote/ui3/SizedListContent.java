/*
 * Composable content that, when its group has to run, picks two spacing values from the compact
 * flag, measures one page height from the zero-key spec and passes it, the stored fields and a
 * remembered section lambda to PagedUniversalRemoteLayout. Fields are fixed at construction and
 * only read in invoke.
 */
package app.remote.ui3;

import dramerex.ArrayFactory;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.pager.BasicKeysLayoutDefaults;
import app.remote.ui2.PagerDimens;
import app.pager.PagedRemoteLayouts;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.ui.support.MeasurementSource;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lays out the paged universal remote with a single page whose height is measured from the
 * zero-key spec.
 */
public final class SizedListContent implements Function2 {
    public final boolean compact;
    public final ColumnScope modifier;
    public final ButtonBar brandTheme;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;
    public final ComposableLambda expandState;

    /**
     * Only stores its arguments and checks none of them for null.
     */
    public SizedListContent(boolean z, ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState) {
        this.compact = z;
        this.modifier = actionModifier;
        this.brandTheme = remoteBrandTheme;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
        this.expandState = expandState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument carries change bits, and only its low two bits are tested below.
        int intValue = ((Integer) obj2).intValue();
        // When shouldExecute returns false, skipToGroupEnd keeps this group's previous output and
        // nothing is measured or laid out.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // Compact mode swaps Dimens spacing for fixed values: compact gives 25 and 40,
            // otherwise WidePadding and LabelGap.
            float f = this.compact ? 25 : PagerDimens.WidePadding;
            float f2 = this.compact ? 40 : PagerDimens.LabelGap;
            // The height is measured again on each executed pass and boxed into a one-element
            // list, so the layout gets exactly one page height.
            float fMeasureHeightWithSpacing = MeasurementSource.measureHeightWithSpacing(BasicKeysLayoutDefaults.zeroSpec);
            // compact goes to both the section lambda and the layout, so both see the same mode.
            PagedRemoteLayouts.PagedUniversalRemoteLayout(this.modifier, this.brandTheme, this.keyHandler, this.capabilities, 1, ArrayFactory.asList(units.BoxedDp.of(fMeasureHeightWithSpacing)), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(708270285, true, new ConditionalSectionLambda(this.capabilities, this.keyHandler, this.compact), composer, 54), null, null, this.compact, this.expandState, f, f2, composer, 1597440, 192);
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned from both branches to satisfy Function2.
        return Unit.INSTANCE;
    }
}
