package androidx.datastore.preferences.protobuf;

/**
 * Holds the two map field schemas: OooO00o may be null, OooO0O0 never is.
 */
public final class Oooo0oO {
    public static final MapFieldSchema OooO00o;
    public static final MapFieldSchemaLite OooO0O0;

    static {
        Ooooo00_2 instance = Ooooo00_2.OooO0OO;
        // The full-runtime schema is loaded by reflection and stays null when that class is absent
        MapFieldSchema mapFieldSchema = null;
        try {
            mapFieldSchema = (MapFieldSchema) Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
        }
        OooO00o = mapFieldSchema;
        // The lite schema is created directly, so it exists whether or not the full one could be
        // loaded.
        OooO0O0 = new MapFieldSchemaLite();
    }
}
