/*
 * Object identifier that holds its value as dotted-decimal text, built either from a string or by
 * decoding the content bytes of an encoded identifier.
 */
package asn1;

import dramerex.OooOOOO_2;

import java.math.BigInteger;

public final class Asn1ObjectIdentifier extends Asn1ObjectData {

    // Decodes base-128 sub-identifiers into dotted notation, switching to BigInteger for large values.
    public Asn1ObjectIdentifier(byte bts[]) {
        long object0 = 0L;
        BigInteger bigObj = null;
        boolean first = true;
        StringBuffer stringbuffer = new StringBuffer();
        // Equals 2^55: below it, multiplying by 128 and adding up to 127 stays under 2^62 and fits
        // a long, so from this point decoding moves to BigInteger.
        long biggest = 36028797018963968L;
        for(int mint = 0; mint != bts.length; mint++) {
            int b0 = bts[mint];

            if(object0 < biggest) {
                object0 *= 128L;
                object0 += b0 & 127;
                // A clear high bit ends a sub-identifier; for example, bytes 0x81 0x01 give
                // 1*128+1 = 129.
                if((b0 & 128) == 0) {
                    // The first value packs two arcs as 40*X+Y. For 42, 42/40 = 1, so the text
                    // starts "1" and Y = 2, giving "1.2". Values of 80 or more take arc 2 and
                    // subtract 80.
                    if(first) {
                        int a0 = (int)object0/40;
                        if(a0 == 0) {
                            stringbuffer.append('0');

                        } else if(a0 == 1) {
                            stringbuffer.append('1');
                            object0 -= 40L;
                        } else {
                            stringbuffer.append('2');
                            object0 -= 80L;
                        }
                        first = false;
                    }
                    stringbuffer.append('.');
                    stringbuffer.append(object0);
                    object0 = 0L;
                }
            } else {
                // Seeds the BigInteger with the bits already gathered in the long before shifting
                // in further 7-bit groups.
                if(bigObj == null){
                    bigObj = BigInteger.valueOf(object0);
                }
                bigObj = bigObj.shiftLeft(7);
                bigObj = bigObj.or(BigInteger.valueOf(b0 & 127));
                // A terminating byte appends the large value and resets both accumulators for the
                // next sub-identifier.
                if((b0 & 128) == 0){
                    stringbuffer.append('.');
                    stringbuffer.append(bigObj);
                    object0 = 0L;
                    bigObj = null;
                }
            }
        }
        this.identifier = stringbuffer.toString();
    }

    public Asn1ObjectIdentifier(String identifier0){
        super(identifier0);
    }
    public final Asn1ObjectIdentifier appendSubId(String id){
        return new Asn1ObjectIdentifier(OooOOOO_2.OooO0o0(new StringBuilder(), this.identifier, ".", id));
    }
}
