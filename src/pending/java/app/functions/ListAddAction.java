/*
 * Dispatches one argument through four cases chosen by caseIndex. Cases 0 and 1 add payload to a
 * collection held by target and return a new object that pairs the target with the added item; the
 * ActionScope argument is cast but otherwise unused. Case 2 and the default pass target, payload
 * and the argument to a static method on the target's class.
 */
package app.functions;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Ej;
import com.inmobi.media.Hd;
import com.inmobi.media.Jg;
import com.inmobi.media.ub;

import app.adapter.ItemSetBuilder;
import app.compose.adapters.SaveableEntry;
import app.compose.adapters.SaveableRegistry;
import app.functions2.ActionScope;

import kotlin.jvm.functions.Function1;

public final class ListAddAction implements Function1 {

    public final int caseIndex;
    public final Object target;
    public final Object payload;

    public ListAddAction(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p) {
        switch (caseIndex) {
            case 0:
                ActionScope scope = (ActionScope) p;
                ArrayFactory arrayFactory = (ArrayFactory) target;
                ArrayFactory item = (ArrayFactory) payload;
                // The item is added on every invoke, so calling this twice adds it again.
                arrayFactory.listeners.add(item);
                return new ListenerDisposable(arrayFactory, item);
            case 1:
                ActionScope scope1 = (ActionScope) p;
                SaveableRegistry registry = (SaveableRegistry) target;
                ItemSetBuilder<Object> builder = registry.registry;
                Object value = payload;
                builder.add(value);
                return new SaveableEntry(registry, value);
            case 2:
                AdMetaInfo meta = (AdMetaInfo) payload;
                // Here the argument is the InMobiNative, while payload carries the AdMetaInfo.
                InMobiNative mediation = (InMobiNative) p;
                return Hd.a((Hd) target, meta, mediation);
            default:
                Jg map = (Jg) payload;
                Ej entry = (Ej) p;
                return ub.a((ub) target, map, entry);
        }
    }
}
