/*
 * Holds one shared static monitor object and a volatile static initialization flag.
 */
package util.lock;

// 同步锁类
public final class SyncLock {
    public static final Object lock = new Object();
    public static volatile boolean initialized = false;
}
