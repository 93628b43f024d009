/*
 * Builds a Diffie-Hellman public key from an X.509 SubjectPublicKeyInfo. The constructor reads y
 * from the key bits and turns the algorithm parameters into a DHParameterSpec, accepting either
 * PKCS #3 (p, g, optional l) or X9.42 domain parameters. getEncoded returns the stored structure,
 * and the JCE accessors hand out y and the spec.
 */
package crypto.keys;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Enumeration;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

import asn1.Asn1BitString;
import asn1.Asn1Encodable2;
import asn1.Asn1Identifier;
import asn1.Asn1Integer;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import pkcs.DHParameter;
import pkcs.PkcsObjectIdentifiers;
import x509.AlgorithmIdentifier;
import x509.SubjectPublicKeyInfo;
import x9.DomainParameters;
import x9.ValidationParams;
import x9.X9ObjectIdentifiers;

public final class DHPublicKeyImpl implements DHPublicKey {
    /**
     * Kept as received so that getEncoded returns this structure rather than a PKCS #3 rebuild.
     */
    public final SubjectPublicKeyInfo keyInfo;
    public final BigInteger y;
    public final DHParameterSpec dhSpec;

    /**
     * An IOException while parsing becomes IllegalArgumentException, as do bad sequence sizes and
     * unknown OIDs; a public key that is not an INTEGER fails the cast instead.
     */
    public DHPublicKeyImpl(SubjectPublicKeyInfo info) {
        this.keyInfo = info;
        try {
            Asn1Integer derY = (Asn1Integer) info.parsePublicKey();
            this.y = derY.getValue();
            AlgorithmIdentifier algIdentifier = info.algorithmIdentifier;
            // The parameters field must hold a sequence, and its size decides the branch when the
            // OID alone does not.
            Asn1Sequence sequence = Asn1Sequence.getInstance(algIdentifier.parameters);
            // Example: for a 2048-bit p, a third element of 256 is at most 2048 and is read as the
            // PKCS #3 l, while an X9.42 q such as a 224-bit prime is numerically far above 2048
            // and falls through to the dhPublicNumber branch.
            Asn1Identifier oid = algIdentifier.algorithm;
            // PKCS #3 parameters (p, g[, l]); other OIDs are parsed this way too when the sequence has that shape
            if (oid.equals(PkcsObjectIdentifiers.dhKeyAgreement) || sequence.size() == 2
                    || (sequence.size() <= 3 && Asn1Integer.getInstance(sequence.getObjectAt(2)).getValue().compareTo(BigInteger.valueOf(Asn1Integer.getInstance(sequence.getObjectAt(0)).getValue().bitLength())) <= 0)) {
                DHParameter dHParameter = new DHParameter();
                Enumeration objects = sequence.getObjects();
                // Elements are taken in order p, g, then l if present; a non-INTEGER element
                // throws ClassCastException.
                dHParameter.p = (Asn1Integer) objects.nextElement();
                dHParameter.g = (Asn1Integer) objects.nextElement();

                dHParameter.l = objects.hasMoreElements() ? (Asn1Integer) objects.nextElement() : null;

                // With l, the spec records the private-value length in bits; without it, the
                // spec's getL reports 0, which getEncoded treats as absent.
                if (dHParameter.l != null && dHParameter.l.getPositiveValue() != null) {
                    this.dhSpec = new DHParameterSpec(dHParameter.p.getPositiveValue(), dHParameter.g.getPositiveValue(), dHParameter.l.getPositiveValue().intValue());
                } else {
                    this.dhSpec = new DHParameterSpec(dHParameter.p.getPositiveValue(), dHParameter.g.getPositiveValue());
                }
            } else if (oid.equals(X9ObjectIdentifiers.dhPublicNumber)) {
                DomainParameters dsaParams = new DomainParameters();
                // X9.42 domain parameters are p, g, q, then an optional j and optional validation
                // parameters, hence three to five elements.
                if (sequence.size() < 3 || sequence.size() > 5) {
                    throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
                }
                Enumeration objects = sequence.getObjects();
                dsaParams.p = Asn1Integer.getInstance(objects.nextElement());
                dsaParams.g = Asn1Integer.getInstance(objects.nextElement());
                dsaParams.q = Asn1Integer.getInstance(objects.nextElement());
                // The fourth element counts as j only if it is an INTEGER; otherwise it becomes
                // the candidate validation parameters, so (p, g, q, validation) is also accepted.
                Asn1Encodable2 encodable = objects.hasMoreElements() ? (Asn1Encodable2) objects.nextElement() : null;
                if (encodable != null && encodable instanceof Asn1Integer) {
                    dsaParams.j = Asn1Integer.getInstance(encodable);
                    encodable = objects.hasMoreElements() ? (Asn1Encodable2) objects.nextElement() : null;
                }
                if (encodable != null) {
                    Asn1Primitive asn1Object = encodable.toPrimitive();
                    ValidationParams validationParm;
                    if (asn1Object != null) {
                        if (!(asn1Object instanceof Asn1Sequence)) {
                            throw new IllegalArgumentException("Invalid DHValidationParms: " + asn1Object.getClass().getName());
                        }
                        Asn1Sequence validationSequence = (Asn1Sequence) asn1Object;
                        validationParm = new ValidationParams();
                        // Validation parameters must be exactly a seed bit string followed by the
                        // pgenCounter integer.
                        if (validationSequence.size() != 2) {
                            throw new IllegalArgumentException("Bad sequence size: " + validationSequence.size());
                        }
                        validationParm.seed = Asn1BitString.getInstance(validationSequence.getObjectAt(0));
                        validationParm.pgenCounter = Asn1Integer.getInstance(validationSequence.getObjectAt(1));
                    } else {
                        validationParm = null;
                    }
                    dsaParams.validationParams = validationParm;
                }
                // The resulting spec carries only p and g, with no private-value length.
                BigInteger p = dsaParams.p.getValue();
                BigInteger g = dsaParams.g.getValue();
                this.dhSpec = new DHParameterSpec(p, g);
            } else {
                throw new IllegalArgumentException("unknown algorithm type: " + oid);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid info structure in DH public key");
        }
    }

    @Override
    public String getAlgorithm() {
        return "DH";
    }

    @Override
    public byte[] getEncoded() {
        // The stored structure wins; the rebuild below uses the PKCS #3 OID and omits l when the
        // spec reports 0.
        SubjectPublicKeyInfo privateKeyInfo = this.keyInfo;
        if (privateKeyInfo != null) {
            return privateKeyInfo.getEncodedSafe();
        }
        BigInteger p = this.dhSpec.getP();
        BigInteger g = this.dhSpec.getG();
        int l = this.dhSpec.getL();
        DHParameter dHParameter = new DHParameter();
        dHParameter.p = new Asn1Integer(p);
        dHParameter.g = new Asn1Integer(g);
        dHParameter.l = l != 0 ? new Asn1Integer(l) : null;

        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(new AlgorithmIdentifier(PkcsObjectIdentifiers.dhKeyAgreement, dHParameter.toAsn1Primitive()), new Asn1Integer(this.y));
        return info.getEncodedSafe();
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public DHParameterSpec getParams() {
        return this.dhSpec;
    }

    @Override
    public BigInteger getY() {
        return this.y;
    }
}
