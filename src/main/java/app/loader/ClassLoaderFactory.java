/*
 * Wraps creation of a DelegateLastClassLoader, which searches the given dex path before delegating
 * to the parent.
 */
package app.loader;

import dalvik.system.DelegateLastClassLoader;

public final class ClassLoaderFactory {
    public static DelegateLastClassLoader createLoader(ClassLoader parent, String dexPath) {
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
