/*
 * Wraps dex bytes held in a ByteBuffer in an in-memory class loader whose parent is the given
 * class loader.
 */
package dramerex;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class DexClassLoaderFactory {
    public static InMemoryDexClassLoader createDexLoader(ByteBuffer byteBuffer, ClassLoader classLoader) {
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }
}
