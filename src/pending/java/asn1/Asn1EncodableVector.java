/*
 * Ordered, growable list of encodable ASN.1 values, backed by a synchronized Vector.
 */
package asn1;

import java.util.Vector;

public final class Asn1EncodableVector {
    public final Vector elements;

    public Asn1EncodableVector() {
        new Vector();
        this.elements = new Vector();
    }

    public final void add(Asn1Encodable2 obj) {
        this.elements.addElement(obj);
    }

    public final Asn1Encodable2 get(int index) {
        // Throws ArrayIndexOutOfBoundsException when index is outside 0 to size minus one.
        return (Asn1Encodable2) this.elements.elementAt(index);
    }

}
