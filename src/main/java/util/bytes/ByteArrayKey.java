/*
 * Wraps a byte array as a key whose equality and hash depend on the bytes it holds, not on array
 * identity, so two separate arrays with equal content match.
 */
package util.bytes;

import com.hivemq.client.internal.util.ByteArrayUtil;

public class ByteArrayKey {
    public final byte[] bytes;
    public ByteArrayKey(byte[] bytes){this.bytes=bytes;}
    public int length(){return bytes.length;}
    public int offset(){return 0;}
    @Override public final boolean equals(Object o){if(this==o)return true;if(!(o instanceof ByteArrayKey))return false;ByteArrayKey b=(ByteArrayKey)o;return ByteArrayUtil.equals(this.bytes,this.offset(),this.length(),b.bytes,b.offset(),b.length());}
    @Override public final int hashCode(){int i=this.offset();int e=this.length();int h=1;while(i<e){h=h*31+bytes[i++];}return h;}
}
