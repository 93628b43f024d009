/*
 * Produces the engine's encoded state string as a Callable result. A new map is filled by a
 * StateComposer run under the engine's action tracer, then encoded by the engine and emptied
 * before the string is returned.
 */
package dramerex;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ComposeStateCallable implements Callable {
    public final Context context;
    public final OrcasEngine engine;

    public ComposeStateCallable(OrcasEngine orcasEngine, Context context) {
        this.engine = orcasEngine;
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws EngineException, StateEncodingException {
        OrcasEngine orcasEngine = this.engine;
        // Throws NullPointerException right away if the engine is null, before any map or composer
        // is made.
        orcasEngine.getClass();
        HashMap hashMap = new HashMap();
        StateComposer composer = new StateComposer(orcasEngine, hashMap, 0, this.context);
        orcasEngine.actionTracer.run(EventId.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE, composer);
        String state = orcasEngine.encodeState(hashMap);
        // Emptied only after encodeState has read it, so the returned string is unaffected.
        hashMap.clear();
        return state;
    }
}
