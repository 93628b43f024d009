/*
 * Holds five ASN.1 object identifier constants built from dotted-decimal strings. Two of them come
 * from static helper methods, which run during the interface's static initialization before the
 * three inline constants are created.
 */
package analytics.config;

import asn1.Asn1ObjectIdentifier;

public interface ObjectIdConstants {
    /**
     * Constants are created in declaration order, so both helpers run before oidThree through
     * oidFive are built; each helper's return value becomes the constant.
     */
    public static final Asn1ObjectIdentifier groupOneOid = createGroupOneOid();
    public static final Asn1ObjectIdentifier groupTwoOid = createGroupTwoOid();
    public static final Asn1ObjectIdentifier oidThree = new Asn1ObjectIdentifier("1.3.14.3.2.27");
    public static final Asn1ObjectIdentifier oidFour = new Asn1ObjectIdentifier("1.3.14.3.2.29");
    public static final Asn1ObjectIdentifier oidFive = new Asn1ObjectIdentifier("1.3.14.7.2.1.1");

    // Each helper creates several identifiers but only the last one is kept.
    static Asn1ObjectIdentifier createGroupOneOid() {
        new Asn1ObjectIdentifier("1.3.14.3.2.2");
        new Asn1ObjectIdentifier("1.3.14.3.2.3");
        new Asn1ObjectIdentifier("1.3.14.3.2.4");
        new Asn1ObjectIdentifier("1.3.14.3.2.6");
        return new Asn1ObjectIdentifier("1.3.14.3.2.7");
    }

    static Asn1ObjectIdentifier createGroupTwoOid() {
        new Asn1ObjectIdentifier("1.3.14.3.2.8");
        new Asn1ObjectIdentifier("1.3.14.3.2.9");
        new Asn1ObjectIdentifier("1.3.14.3.2.17");
        return new Asn1ObjectIdentifier("1.3.14.3.2.26");
    }
}
