package asn1;

/**
 * Declares nothing of its own beyond Asn1Data.
 */
public final class Asn1Set extends Asn1Data {
}
