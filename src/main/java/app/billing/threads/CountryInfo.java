package app.billing.threads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the country code read from a JSON response.
 */
public final class CountryInfo {

    /**
     * The "countryCode" value of the response, or an empty string when it is absent.
     */
    public final String countryCode;

    /**
     * Parses a raw JSON response.
     *
     * @param jsonResponse Raw JSON string
     * @throws JSONException if the response is not valid JSON
     */
    public CountryInfo(String jsonResponse) throws JSONException {
        JSONObject root = new JSONObject(jsonResponse);
        // A missing key yields an empty string instead of throwing; only unparseable JSON raises
        // JSONException.
        this.countryCode = root.optString("countryCode");
    }
}
