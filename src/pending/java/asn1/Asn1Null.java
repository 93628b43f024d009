/*
 * ASN.1 null type, declaring nothing beyond its base type.
 */
package asn1;

public final class Asn1Null extends Asn1Type {
}
