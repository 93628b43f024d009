/*
 * Parses a JSON string and keeps its countryCode field; malformed JSON throws JSONException, while
 * a missing key does not throw.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountryInfo {
    public final String countryCode;

    public CountryInfo(String str) throws JSONException {
        this.countryCode = new JSONObject(str).optString("countryCode");
    }
}
