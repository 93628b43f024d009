package app.settings;

import dramerex.o000OO00_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Produces a Settings object from settings JSON.
 */
public interface SettingsParser {

    /**
     * Parse Settings from raw JSON.
     *
     * @param logger passed through to the implementation
     * @param json Settings JSON
     * @return Parsed Settings object
     * @throws JSONException if parsing fails
     */
    CrashReportSettings parse(o000OO00_2 logger, JSONObject json) throws JSONException;
}
