package app.settings;

import dramerex.o000OO00_2;

import org.json.JSONObject;

/**
 * SettingsParser that ignores the given JSON and returns fixed default settings.
 */
public final class DefaultSettingsParser implements SettingsParser {

    // Default configuration values
    private static final int DEFAULT_CAPACITY = 8;
    private static final boolean DEFAULT_ENABLE_FLAG_1 = true;
    private static final boolean DEFAULT_ENABLE_FLAG_2 = false;
    private static final boolean DEFAULT_ENABLE_FLAG_3 = false;
    private static final double DEFAULT_MAX_VALUE = 10.0;
    private static final double DEFAULT_DECAY_FACTOR = 1.2;
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;
    /**
     * 60 * 60 * 1000 = 3,600,000.
     */
    private static final long DEFAULT_EXPIRY_OFFSET_MS = 3600000; // 1 hour

    /**
     * Creates the default Settings object, expiring one hour from now.
     *
     * @param logger not used
     * @return Default Settings object
     */
    public static CrashReportSettings createDefault(o000OO00_2 logger) {
        CrashReportSettings.Capacity capacity = new CrashReportSettings.Capacity(DEFAULT_CAPACITY);

        CrashReportSettings.Flags flags = new CrashReportSettings.Flags(
                DEFAULT_ENABLE_FLAG_1,
                DEFAULT_ENABLE_FLAG_2,
                DEFAULT_ENABLE_FLAG_3
        );

        // Calculate expiry time
        long expiryTime = System.currentTimeMillis() + DEFAULT_EXPIRY_OFFSET_MS;

        // Arguments follow the CrashReportSettings constructor's positional order, so swapping the two
        // doubles or misplacing the timeout would still compile. Each call reads the clock again,
        // e.g. a call at 1,000 ms yields expiryTime 3,601,000.
        return new CrashReportSettings(
                expiryTime,
                capacity,
                flags,
                DEFAULT_MAX_VALUE,
                DEFAULT_DECAY_FACTOR,
                DEFAULT_TIMEOUT_SECONDS
        );
    }

    /**
     * Never throws JSONException despite the interface allowing it, and returns a new object on
     * every call.
     */
    @Override
    public final CrashReportSettings parse(o000OO00_2 logger, JSONObject json) {
        // The JSON is ignored; defaults are always returned
        return createDefault(logger);
    }
}
