package app.settings;

/**
 * Immutable settings values.
 */
public final class CrashReportSettings {

    // Time at which the settings expire, in epoch milliseconds
    public final long expiryTime;

    public final Capacity capacity;

    public final Flags flags;

    public final double maxScore;
    public final double decayRate;
    public final int timeoutSeconds;

    /**
     * Capacity and Flags have only final fields, so a CrashReportSettings cannot change once built, though
     * callers may share the same nested instances.
     */
    public static final class Capacity {
        public final int value;

        public Capacity(int value) {
            this.value = value;
        }
    }

    public static final class Flags {
        public final boolean enabledOne;
        public final boolean enabledTwo;
        public final boolean enabledThree;

        public Flags(boolean enabledOne, boolean enabledTwo, boolean enabledThree) {
            this.enabledOne = enabledOne;
            this.enabledTwo = enabledTwo;
            this.enabledThree = enabledThree;
        }
    }

    /**
     * Nothing is checked: null capacity or flags, negative timeouts and NaN doubles are stored as
     * given.
     */
    public CrashReportSettings(
            long expiryTime,
            Capacity capacity,
            Flags flags,
            double maxScore,
            double decayRate,
            int timeoutSeconds
    ) {
        this.expiryTime = expiryTime;
        this.capacity = capacity;
        this.flags = flags;
        this.maxScore = maxScore;
        this.decayRate = decayRate;
        this.timeoutSeconds = timeoutSeconds;
    }
}
