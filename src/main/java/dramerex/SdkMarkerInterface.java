/*
 * Declares no methods; types implement it only to carry this type.
 */
package dramerex;

public interface SdkMarkerInterface {
}
