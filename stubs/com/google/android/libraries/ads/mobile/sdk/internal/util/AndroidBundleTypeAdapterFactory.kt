// Stand-in for the Google Mobile Ads next-gen SDK's Gson adapter for android.os.Bundle (the SDK is
// not served): a Bundle is written as a JSON object of its keys, and read back from one.
package com.google.android.libraries.ads.mobile.sdk.internal.util

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AndroidBundleTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Bundle::class.java.isAssignableFrom(type.rawType)) return null
        @Suppress("UNCHECKED_CAST")
        return BundleAdapter(gson) as TypeAdapter<T>
    }

    private class BundleAdapter(private val gson: Gson) : TypeAdapter<Bundle>() {
        override fun write(out: JsonWriter, value: Bundle?) {
            if (value == null) { out.nullValue(); return }
            out.beginObject()
            for (key in value.keySet().sorted()) {
                out.name(key)
                @Suppress("DEPRECATION")
                when (val v = value.get(key)) {
                    null -> out.nullValue()
                    is Bundle -> write(out, v)
                    else -> gson.toJson(v, v.javaClass, out)
                }
            }
            out.endObject()
        }

        override fun read(reader: JsonReader): Bundle? {
            if (reader.peek() == JsonToken.NULL) { reader.nextNull(); return null }
            val bundle = Bundle()
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                when (reader.peek()) {
                    JsonToken.BEGIN_OBJECT -> bundle.putBundle(key, read(reader))
                    JsonToken.BOOLEAN -> bundle.putBoolean(key, reader.nextBoolean())
                    JsonToken.NUMBER -> {
                        val s = reader.nextString()
                        s.toLongOrNull()?.let { bundle.putLong(key, it) } ?: bundle.putDouble(key, s.toDouble())
                    }
                    JsonToken.NULL -> { reader.nextNull(); bundle.putString(key, null) }
                    JsonToken.STRING -> bundle.putString(key, reader.nextString())
                    else -> bundle.putString(key, com.google.gson.JsonParser.parseReader(reader).toString())
                }
            }
            reader.endObject()
            return bundle
        }
    }
}
