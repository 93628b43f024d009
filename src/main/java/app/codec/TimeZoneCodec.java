/*
 * Codec for TimeZone by ID. Decode does not throw on unknown IDs, because TimeZone.getTimeZone
 * falls back to GMT.
 */
package app.codec;

import java.util.TimeZone;

public final class TimeZoneCodec implements Codec {
  @Override
  public final Object decode(String raw) throws Exception {
    return TimeZone.getTimeZone(raw);
  }

  @Override
  public final String write(Object value) throws Exception {
    return ((TimeZone) value).getID();
  }
}
