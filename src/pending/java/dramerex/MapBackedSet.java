/*
 * Concrete set type that passes the given map to MapBackedSetBase.
 */
package dramerex;

import java.util.Map;

public final class MapBackedSet extends collect.MapBackedSetBase {
    public MapBackedSet(Map map) {
        super(map);
    }
}
