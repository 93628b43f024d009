/*
 * Every instance of either nested kind adds itself to one shared static set, and this class never
 * removes entries.
 */
package webkit.support;

import java.util.HashSet;

public abstract class InstanceTracker {
    public final static HashSet instances = new HashSet();

    public static final class TrackedKindA extends InstanceTracker {
    }

    public static final class TrackedKindB extends InstanceTracker {
    }

    public InstanceTracker() {
        instances.add(this);
    }
}
