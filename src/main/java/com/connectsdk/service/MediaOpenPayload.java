/*
 * Builds the JSON body for opening a media item from a MediaInfo. Its URL, title, description and
 * MIME type, plus an icon source and a loop flag, go under fixed keys.
 */
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;

import org.json.JSONException;
import org.json.JSONObject;

// JSON description of a media item; missing values are stored as JSON null
public final class MediaOpenPayload extends JSONObject {
    public MediaOpenPayload(WebOSTVService webOSTVService, MediaInfo mediaInfo, String iconSrc, boolean loop) throws JSONException {
        // The URL is put as given, without the null fallback; JSONObject.put removes the key for a
        // null value, so an item without a URL gets no target key.
        put("target", mediaInfo.getUrl());
        Object title = mediaInfo.getTitle();
        put("title", title != null ? title : JSONObject.NULL);
        Object description = mediaInfo.getDescription();
        put("description", description != null ? description : JSONObject.NULL);
        Object mimeType = mediaInfo.getMimeType();
        put("mimeType", mimeType != null ? mimeType : JSONObject.NULL);
        put("iconSrc", iconSrc != null ? iconSrc : JSONObject.NULL);
        put("loop", loop);
    }
}
