/*
 * Adapts an ExpandState into a two-argument callback that, when invoked with a Composer, draws
 * either a section or a crowned top-edge header for it. The mode fixed at construction picks which
 * one; the second argument is ignored and the call always returns Unit.
 */
package app.state;

import androidx.compose.runtime.Composer;
import app.compose.ExpandState;
import kotlin.Unit;
import app.remote.ui3.CrownedTopEdge;
import app.ui.support.MeasurementSource;

public final class ActionContent implements kotlin.jvm.functions.Function2 {

    // 0 renders the section, otherwise the top edge header
    public final int mode;
    public final ExpandState handler;

    public ActionContent(int i, int mode, ExpandState content) {
        this.mode = mode;
        this.handler = content;
    }

    @Override
    public Object invoke(Object ivEntity, Object ivCounters) {
        int flags = this.mode;
        Composer composer = (Composer) ivEntity;
        // Any mode other than 0 falls to the header branch, so values beyond 1 still render the
        // header.
        switch (flags){
            case 0: {
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                MeasurementSource.RenderSection(this.handler, composer, flags2);
                return Unit.INSTANCE;
            }
            default: {
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CrownedTopEdge.CrownedTopEdgeHeader(this.handler, composer, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
