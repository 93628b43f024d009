/*
 * Holds the arguments for DownloadConfig.render and replays that call with the Composer given to
 * invoke, ignoring the second argument.
 */
package app.state;

import androidx.compose.runtime.Composer;
import app.compose.ExpandState;
import app.download.DownloadConfig;
import kotlin.Unit;

public final class SectionContent implements kotlin.jvm.functions.Function2 {

    public final Object key;
    public final int index;
    public final Dimens callbacks;
    public final ExpandState handler;
    public final int flags;

    public SectionContent(Object key, int index, Dimens dimens, ExpandState content, int changed) {
        this.key = key;
        this.index = index;
        this.callbacks = dimens;
        this.handler = content;
        this.flags = changed;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        // The stored changed mask gets bit 1 set before updateChangedFlags, and the result is
        // forwarded to render.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DownloadConfig.render(this.key, this.index, this.callbacks, this.handler, c, flags);
        return Unit.INSTANCE;
    }
}
