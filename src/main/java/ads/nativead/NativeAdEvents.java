/*
 * An empty interface: it declares no methods, so implementing it adds no obligations.
 */
package ads.nativead;

public interface NativeAdEvents {
}
