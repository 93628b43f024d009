/*
 * Declares interface constants built from dotted identifier strings; each is implicitly public,
 * static and final. They are set in declaration order when the interface is first initialized, and
 * initialized holds true once initPkix has run.
 */
package x500;

import asn1.Oid;

public interface KnownOids {
    Oid x500Names = initX500Names();

    // Only the last identifier is kept; the others are built and discarded.
    private static Oid initX500Names() {
        new Oid("2.5.4.3");
        new Oid("2.5.4.6");
        new Oid("2.5.4.7");
        new Oid("2.5.4.8");
        new Oid("2.5.4.10");
        new Oid("2.5.4.11");
        return new Oid("2.5.4.20");
    }

   Oid name = new Oid("2.5.4.41");

   Oid algorithms = initAlgorithms();

    private static Oid initAlgorithms() {
        new Oid("1.3.14.3.2.26");
        new Oid("1.3.36.3.2.1");
        new Oid("1.3.36.3.3.1.2");
        return new Oid("2.5.8.1.1");
    }

   boolean initialized = initPkix();

    private static boolean initPkix() {
        Oid pkix = new Oid("1.3.6.1.5.5.7");

        // Child identifiers are built by string concatenation, so they rely on the string form of
        // the parent Oid.
        Oid pe = new Oid(pkix+".1");
        Oid ad = new Oid(pkix+".48");
        Oid ca = new Oid(ad+".2");
        Oid ocsp = new Oid(ad+".1");

        return true;
    }
}
