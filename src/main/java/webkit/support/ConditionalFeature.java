/*
 * A named feature that can report whether it is supported.
 */
package webkit.support;

public interface ConditionalFeature {
    String getName();
    boolean isSupported();
}
