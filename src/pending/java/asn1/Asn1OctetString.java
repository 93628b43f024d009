package asn1;

public final class Asn1OctetString extends Asn1OctetData {

    /**
     * Asn1OctetString instance with the data indicated by bt
     * @param bt data with which to populate octets
     */
    public Asn1OctetString(byte bt[]) {
        // The array is stored, not copied, so later writes to bt change octets.
        this.octets = bt;
    }
}
