package org.chromium.net;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helper methods. */
public final class OooO0Oo_2 {
  /** Callback which receives a {@link JSONObject} and can throw a {@link JSONException}. */
  @FunctionalInterface
  public interface OooO00o_2 {
    /**
     * Called with a {@link JSONObject}; may throw a {@link JSONException}.
     */
    void OooO00o(JSONObject json) throws JSONException;
  }

   /**
   * Fetches a JSONObject from {@code owner} using the {@code key}. If the object doesn't exist,
   * creates an empty {@link JSONObject} and puts it with the {@code key}.
   */
  public static JSONObject OooO00o(String key, JSONObject owner) {
    // optJSONObject gives null when the key is missing or its value is not an object; a non-object
    // value gets replaced.
    JSONObject result = owner.optJSONObject(key);
    if (result == null) {
      result = new JSONObject();
      try {
        owner.put(key, result);
      } catch (JSONException e) {
        throw new IllegalArgumentException(
            "Failed adding a default object for key [" + key + "]", e);
      }
    }
    // The same instance held by owner, so later changes to it show up in owner.
    return result;
  }
}
