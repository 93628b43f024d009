/*
 * Gives each thread its own Boolean flag, which starts as false until that thread sets it.
 */
package app.playservices.core;

public final class ThreadLocalFlag extends ThreadLocal<Boolean> {

    @Override
    public final Boolean initialValue() { return false; }

}
