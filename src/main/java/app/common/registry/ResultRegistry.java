/*
 * Static shared state: one insertion-ordered raw map plus a separate lock object.
 */
package app.common.registry;

import java.util.LinkedHashMap;

public final class ResultRegistry {

    public static final LinkedHashMap cache = new LinkedHashMap();
    public static final Object lock = new Object();
}
