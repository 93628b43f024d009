/*
 * A final class with no declared members besides the implicit default constructor.
 */
package ads.nativead;

public final class NativeAdUtils {
}
