/*
 * ASN.1 boolean type, adding no members to its tagged base.
 */
package asn1;

public final class Asn1Boolean extends Asn1Tagged {
}
