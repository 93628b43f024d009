/*
 * Builds a Loader from a fresh config built on the given context. Before building, it stores the
 * Unit marker under MARKER_KEY in the builder's extras map.
 */
package factory;

import android.content.Context;

import java.util.Map;

import kotlin.Unit;

public final class DecoderFactory implements LoaderProvider.Factory {
    @Override
    public Loader create(Context context) {
        LoaderConfig.Builder builder = new LoaderConfig.Builder(context);
        ExtraValues.Key<Unit> key = LoaderKeys.MARKER_KEY;
        Map map = builder.extras.values;
        Unit value = kotlin.Unit.INSTANCE;
        // Unit.INSTANCE is non-null, so the put branch is the one taken here.
        if (value != null) {
            map.put(key, value);
        } else {
            map.remove(key);
        }
        return builder.build();
    }
}
