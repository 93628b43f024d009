/*
 * Guard whose checkNotReleased throws IllegalStateException once its volatile released flag is
 * set.
 */
package app.collections;

public abstract class Releasable {

    public static final class ReleaseGuard extends Releasable {
        public volatile boolean released;

        public void checkNotReleased() {
            if (released) throw new IllegalStateException("Already released");
        }
    }
}
