package app.billing.threads;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonTypeReader {

    /**
     * This only validates; the "type" value is read and then thrown away.
     */
    public JsonTypeReader(JSONObject json) throws JSONException {
        // Throws a JSONException when "type" is missing.
        json.getString("type");
    }

}
