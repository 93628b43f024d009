/*
 * Finds the Codec for a model class. It asks the CodecSet built in the constructor only on a first
 * lookup and remembers the outcome: resolved codecs go in cache, and unresolvable classes go in
 * missing.
 */
package app.codec;

import app.cache.ConcurrentCache;

import config.CodecSource;

public final class CodecRegistry {
  public final CodecSet registry;
  public final ConcurrentCache cache = new ConcurrentCache<>();
  public final ConcurrentCache missing = new ConcurrentCache<>();

  public CodecRegistry(CodecSource source) {
    CodecSet set = new CodecSet();
    set.emptyCodec = new EmptyCodec();
    set.noOpCodec = new NoOpCodec();
    set.resolver = new CodecResolver(set);
    set.source = source;
    this.registry = set;
  }

  public final Codec codecFor(Class<?> modelType) throws Exception {
    ConcurrentCache unknownCodecs = missing;
    if (unknownCodecs.containsKey(modelType)) return null;

    ConcurrentCache codecCache = cache;
    Codec<?> cached = (Codec<?>) codecCache.get(modelType);
    if (cached != null) return cached;

    Codec codec = registry.resolve(modelType);
    if (codec != null) {
      // ConcurrentHashMap rejects null keys/values; only cache a resolved codec.
      codecCache.put(modelType, codec);
      return codec;
    }
    // The registry itself serves as the non-null marker value, so later lookups of this class
    // return null at once.
    unknownCodecs.put(modelType, this);
    return codec;
  }
}
