/*
 * MapHolder subtype that passes the given map straight to the parent constructor.
 */
package dramerex;

import java.util.Map;

public final class ParameterMap extends MapHolder {
    public ParameterMap(Map map) {
        super(map);
    }
}
