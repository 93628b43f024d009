package webkit.support;

/**
 * A named feature that reports whether the current runtime supports it.
 */
public interface Feature2 {
    String getName();
    boolean isSupported();
}
