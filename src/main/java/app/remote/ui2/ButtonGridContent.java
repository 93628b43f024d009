/*
 * Captures every argument of one PagedUniversalRemoteLayoutContent call so Compose can replay it
 * later as a two-argument function of a Composer and an Integer. Calling invoke casts the two
 * arguments, drops the Integer, and issues the call again with the stored values and recomputed
 * change flags.
 */
package app.remote.ui2;

import java.util.List;
import app.pager.PagedRemoteLayouts;
import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the captured values to PagedRemoteContent. The three Function2 slots are passed
 * through unchanged as nested content.
 */
public final class ButtonGridContent implements Function2 {
    public final boolean expanded;

    public final float verticalSpacing;
    public final int pageCount;
    public final List pageHeights;
    public final Function2 leadingPanel;
    public final Function2 labelContent;
    public final Function2 trailingPanel;
    public final ComposableLambda pageContent;
    public final RemoteKeyHandler actions;
    public final ButtonBar theme;
    public final ColumnScope layoutState;
    public final RemoteCapabilities capabilities;

    public final float horizontalSpacing;

    /**
     * Change flags of the wrapped call as captured. changedBits is the first flag word and
     * extraFlags the second, and both go through updateChangedFlags on each replay.
     */
    public final int changedBits;
    public final int extraFlags;

    /**
     * Stores each argument as given, with no checks. n becomes pageCount and list becomes
     * pageHeights, and the three plain Function2 values become leadingPanel, trailingPanel and
     * labelContent in that order.
     */
    public ButtonGridContent(ColumnScope remoteLayoutState, ButtonBar buttonBar, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int n, List list, ComposableLambda actionCallback, Function2 binaryFunction, Function2 binaryFunction2, boolean z, Function2 binaryFunction3, float horizontalSpacing, float verticalSpacing, int changedBits, int extraFlags) {
        super();

        this.layoutState = remoteLayoutState;
        this.theme = buttonBar;
        this.actions = remoteController;
        this.capabilities = remoteCapabilities;
        this.pageCount = n;
        this.pageHeights = list;
        this.pageContent = actionCallback;
        this.leadingPanel = binaryFunction;
        this.trailingPanel = binaryFunction2;
        this.expanded = z;
        this.labelContent = binaryFunction3;

        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;

        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    private Object invoke(Composer $composer, Integer num) {
        // The Integer argument is ignored. ORing 1 into changedBits sets its lowest bit on every
        // replay, so stored bits 6 reach the call as updateChangedFlags(7), while extraFlags is
        // passed on without that bit.
        PagedRemoteLayouts.PagedUniversalRemoteLayoutContent(this.layoutState, this.theme, this.actions, this.capabilities, this.pageCount, this.pageHeights, (kotlin.jvm.functions.Function3) this.pageContent, (kotlin.jvm.functions.Function3) this.leadingPanel, (kotlin.jvm.functions.Function3) this.trailingPanel, this.expanded, (kotlin.jvm.functions.Function3) this.labelContent, this.horizontalSpacing, this.verticalSpacing, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Throws ClassCastException when p1 is not a Composer or p2 is not an Integer.
        return this.invoke((Composer) p1, (Integer) p2);
    }
}
