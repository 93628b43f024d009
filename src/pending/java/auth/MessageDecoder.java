/*
 * Parses a raw packet into PacketMeta.Parsed and exposes a value of P.
 */
package auth;

import packetmeta.PacketMeta;

public interface MessageDecoder<P> {
  PacketMeta.Parsed parse(byte[] packet);

  P getValue();
}
