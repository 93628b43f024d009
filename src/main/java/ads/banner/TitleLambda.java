/*
 * Records one TitledBeat call, including its two icon lambdas, and replays it on invoke with the
 * Composer it is given.
 */
package ads.banner;

import kotlin.Unit;

public final class TitleLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    /**
     * startIcon and endIcon are stored and handed on unchanged; this class never invokes them
     * itself.
     */
    public final kotlin.jvm.functions.Function2 startIcon;
    public final kotlin.jvm.functions.Function2 endIcon;
    public final boolean enabled;
    public final int flags;
    public final int defaults;

    /**
     * Every field is final and set only here, so each instance always replays the same call.
     */
    public TitleLambda(String title, kotlin.jvm.functions.Function2 startIcon, kotlin.jvm.functions.Function2 endIcon, boolean enabled,
            int flags, int defaults) {
        this.title = title;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.enabled = enabled;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // defaults goes last, after the hash key. flags has bit 0 set first, so 8 becomes 9.
        TitledBeatKt.TitledBeat(title, startIcon, endIcon, enabled, composerCompat, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
