/*
 * Picks one of three small behaviours by mode: saving a StateHolder's entries, unwrapping a
 * SavedValue, or drawing an action-bar placeholder. Only the placeholder branch uses the first
 * argument, as the Composer; modes 0 and 1 read only the second.
 */
package app.state;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.remote.ui3.ActionBarKt;
import app.saved.SavedValue;

public final class StateMapper implements kotlin.jvm.functions.Function2 {

    // 0 saves the holder's state, 1 unwraps a saved value, 2 renders the placeholder
    public final int mode;

    public StateMapper(byte unused, int mode) {
        this.mode = mode;
    }

    /**
     * The int argument is ignored, and this constructor always selects the placeholder mode.
     */
    public StateMapper(int i) {
        this.mode = 2;
    }

    @Override
    public Object invoke(Object ivEntity, Object ivCounters) {
        switch (mode) {
            case 0: {
                StateHolder ivCounters2 = (StateHolder) ivCounters;
                Map<String, List<Object>> map = ivCounters2.saveAll();
                // An empty map becomes null, so callers get null rather than an empty map when
                // nothing was saved.
                if (!map.isEmpty()) {
                    return map;
                }
                return null;
            }
            case 1: {
                return ((SavedValue) ivCounters).value;
            }
            default: {
                Composer composer = (Composer) ivEntity;

                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderPlaceholder(flags2, composer);
                return Unit.INSTANCE;
            }
        }
    }
}
