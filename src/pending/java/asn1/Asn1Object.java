/*
 * Base class for ASN.1 objects that can produce a primitive form. Equality and hashing delegate to
 * that primitive. Encodings are built by writing the object with a DER or a BER output stream into
 * an in-memory buffer.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class Asn1Object implements Asn1Encodable2 {
    @Override
    public final Asn1Primitive toAsn1Object() {
        // Meets the interface by returning the subclass's primitive form.
        return this.toAsn1Primitive();
    }
    public abstract Asn1Primitive toAsn1Primitive();

    public byte[] getDEREncoded() throws IOException {
        ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
        Asn1DerOutputStream da = new Asn1DerOutputStream(bAOS);
        da.writeObject(this);
        return bAOS.toByteArray();
    }

    // Returns the encoding, or null if encoding fails.
    public final byte[] getEncodedSafe() {
        try {
            return this.getEncoded();
        }catch (IOException e) {
            return null;
        }
    }

    public final byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
        // Produces the BER encoding; getEncodedSafe wraps this call.
        new Asn1BerOutputStream(bAOS).writeObject(this);
        return bAOS.toByteArray();
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Asn1Encodable2) {
            Asn1Encodable2 asn1Object = (Asn1Encodable2) obj;
            // Compares primitive forms, so objects of different wrapper classes with equal
            // primitives are equal.
            return this.toAsn1Primitive().equals(asn1Object.toAsn1Object());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes the primitive form so that hashCode stays consistent with equals.
        return this.toAsn1Primitive().hashCode();
    }

    public String getName() {
        return this.toString();
    }
}
