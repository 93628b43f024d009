/*
 * Empty marker interface; implementers gain only this type.
 */
package asn1;

public interface Asn1Encodable {
}
