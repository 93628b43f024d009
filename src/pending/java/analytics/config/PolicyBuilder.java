/*
 * ASN.1 object that encodes its two octet-data fields as a two-element SpringSpec built from a
 * vector.
 */
package analytics.config;

import asn1.Asn1EncodableVector;
import asn1.Asn1Object;
import asn1.Asn1OctetData;
import asn1.Asn1Primitive;
import asn1.SpringSpec;

public final class PolicyBuilder extends Asn1Object {

    public Asn1OctetData firstExtension;
    public Asn1OctetData secondExtension;

    public PolicyBuilder() {
    }

    @Override
    public final Asn1Primitive toAsn1Primitive() {
        // Elements are added first then second, which fixes their order in the encoding; both
        // fields start null and are assigned directly by callers.
        Asn1EncodableVector vector = new Asn1EncodableVector();
        vector.add(this.firstExtension);
        vector.add(this.secondExtension);
        return new SpringSpec(vector);
    }
}
