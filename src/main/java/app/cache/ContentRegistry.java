/*
 * Shared static state: an insertion-ordered map plus a separate lock object.
 */
package app.cache;

public final class ContentRegistry {
    public static final java.util.LinkedHashMap entries = new java.util.LinkedHashMap();
    public static final Object lock = new Object();
}
