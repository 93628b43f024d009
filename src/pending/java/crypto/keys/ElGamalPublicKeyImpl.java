/*
 * Represents an ElGamal public key as a mutable y plus an ElGamalParameterSpec, encodes both into
 * an X.509 SubjectPublicKeyInfo, and exposes p and g through the Diffie-Hellman key interface.
 */
package crypto.keys;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

import analytics.config.ObjectIdConstants;
import analytics.config.PolicyBuilder;
import asn1.Asn1Integer;
import asn1.Asn1ObjectIdentifier;
import params.ElGamalParameterSpec;
import x509.AlgorithmIdentifier;
import x509.SubjectPublicKeyInfo;

public final class ElGamalPublicKeyImpl implements PublicKey, DHPublicKey {
    /**
     * Fields are assigned directly; getEncoded needs both to be non-null, and getParams needs
     * params.
     */
    public BigInteger y;
    public ElGamalParameterSpec params;

    @Override
    public String getAlgorithm() {
        return "ElGamal";
    }

    @Override
    public byte[] getEncoded() {
        Asn1ObjectIdentifier oid = ObjectIdConstants.oidFive;
        BigInteger p = this.params.p;
        BigInteger g = this.params.g;
        // The algorithm parameters are a structure of p followed by g under the oidFive
        // identifier.
        PolicyBuilder builder = new PolicyBuilder();
        builder.firstExtension = new Asn1Integer(p);
        builder.secondExtension = new Asn1Integer(g);
        AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(oid, builder.toAsn1Primitive());
        SubjectPublicKeyInfo privateKeyInfo = new SubjectPublicKeyInfo(algorithmIdentifier, new Asn1Integer(this.y));
        return privateKeyInfo.getEncodedSafe();
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public DHParameterSpec getParams() {
        // A new spec is built on each call, holding p and g but no private-value length.
        return new DHParameterSpec(this.params.p, this.params.g);
    }

    @Override
    public BigInteger getY() {
        return this.y;
    }
}
