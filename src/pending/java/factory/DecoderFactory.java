package factory;

import android.content.Context;

import java.util.Map;

import oO00Oo00.OooOoo0_2;

public final class DecoderFactory implements LoaderProvider.Factory {
    @Override
    public Loader create(Context context) {
        LoaderConfig.Builder builder = new LoaderConfig.Builder(context);
        ExtraValues.Key<OooOoo0_2> key = LoaderKeys.MARKER_KEY;
        Map map = builder.extras.values;
        OooOoo0_2 value = OooOoo0_2.OooO00o;
        // A null value removes the key instead of storing null, so the extras map never holds a
        // null marker.
        if (value != null) {
            map.put(key, value);
        } else {
            map.remove(key);
        }
        return builder.build();
    }
}
