/*
 * Self-bounded builder whose build produces a Packet.
 */
package builder;

import packet.Packet;

public interface ConfigBuilder extends BaseBuilder<ConfigBuilder> {
  Packet build();
}
