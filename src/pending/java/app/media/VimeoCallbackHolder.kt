/*
 * Adapts one untyped delegate to several roles: a Play services remote call, a feature provider, a
 * value supplier, an HTTP callback for a Vimeo request, and helpers for reading a Parcel, applying
 * namespace declarations, looking up per-view floats and storing elements. Every method casts
 * delegate to the type its role needs, so a holder supports only the methods matching what it was
 * built with, and any other call fails at the cast. The HTTP path parses the JSON response into
 * VideoItem2 entries and hands them to the extractor listener.
 */
package app.media

import android.os.Parcel
import android.os.RemoteException
import android.view.View
import dramerex.o00O0Oo_2
import app.element.Element
import app.element.ElementHandle
import app.element.EntryWrapper
import app.extractor.VimeoExtractor
import app.feature.Feature
import app.feature.FeatureImpl
import app.feature.provider.FeatureProvider
import app.http.Call
import app.http.Callback
import app.http.Response
import app.mime.MimeTypes
import app.namespace.NamespaceDeclaration
import app.platform.Platform
import app.supplied.SuppliedValue
import app.supplied.SuppliedValueWrapper
import app.supplier.ValueSupplier
import app.text.unit.TextUnit
import app.text.unit.TextUnitType
import app.video.VideoItem2
import app.xml.NamespaceContext
import app.xml.NamespaceMap
import app.xml.XmlParser
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.internal.measurement.o000o0o_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzbn
import com.google.android.gms.internal.measurement.zzkk
import com.google.android.gms.internal.measurement.zzkt
import com.google.android.gms.internal.measurement.zzku
import com.google.android.gms.internal.measurement.zzme
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject
import sorting.ItemComparator

class VimeoCallbackHolder(var delegate: Any?) : RemoteCall<Api.AnyClient, Any?>, FeatureProvider, ValueSupplier<Any>, Callback {
    override fun getFeature(): Feature {
        return delegate as FeatureImpl
    }

    /**
     * Valid for holders built with the no-argument constructor or with any LinkedHashMap delegate.
     */
    fun wrapMapEntries(): EntryWrapper {
        return EntryWrapper(delegate as LinkedHashMap<String, Element>)
    }

    /**
     * Reads one long from the delegate Parcel and may change only its low six bits; the upper 58
     * bits are returned as read.
     */
    fun readPackedLong(): Long {
        val long = (delegate as Parcel).readLong()

        val x1 = long

        val x3 = x1.toInt()
        val x4 = x3 and 63

        val x5 = x4.toLong()
        val x6 = long and 63L.inv()
        val x7 = x5 + 1L

        // Values of the low six bits from 16 upward are stored one lower
        val set_field_data = if (x5 < 16L) {
            x1
        } else {
            // Example: a read value of 0x54 has low bits 20 (0x14), so the cleared value 0x40 is
            // combined with 21 to give 0x55; a value whose low bits are 5 is returned untouched.
            val predicate_result = x6 or x7

            predicate_result
        }

        return set_field_data
    }

    /**
     * Reads a type byte from the delegate Parcel and, for types 1 and 2, a float after it; any
     * other byte yields TextUnit.Unspecified and consumes only that one byte.
     */
    fun readPackedFloat(): TextUnit {
        val x11 = delegate as Parcel

        val map = x11.readByte()
        val map2 = map.toInt()

        val map3 = 1
        val map4 = 2

        val radix = 0

        // Type byte 1 and 2 select a unit type, anything else leaves it unspecified
        val set_field_data = if (map2 == map3) {
            0x0000_0001_0000_0000L
        } else if (map2 == map4) {
            0x0000_0002_0000_0000L
        } else {
            radix.toLong()
        }

        val unspecified_sin = if (TextUnitType(set_field_data) == TextUnitType(0L)) {
            TextUnit.Unspecified
        } else {
            val float_instance = x11.readFloat()
            // The type value and the float are combined by o00O0Oo_2.OooOOo; for example, byte 2
            // followed by 1.5f passes 0x0000_0002_0000_0000 and 1.5f.
            val set_units = o00O0Oo_2.OooOOo(set_field_data, float_instance)

            set_units
        }

        return unspecified_sin
    }

    /**
     * Sends the delegate's bytes to the service held by the client. The TaskCompletionSource,
     * wrapped in o000o0o_2, is written to the parcel first and the byte array second, then the
     * parcel goes out through o00O00Oo with 31. The client must be a zzku whose service is a zzkt,
     * and the delegate a zzme.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Any?>) {
        val x11: BaseGmsClient<*> = client as zzku
        val set_field_data = zzkk.OooOO0O

        val base_gms = o000o0o_2(source)

        val x21: zzbl = x11.service as zzkt

        val bytes = (delegate as zzme).OooO0OO()

        val parcel = x21.o00O00OO()

        zzbn.OooO0OO(parcel, base_gms)

        parcel.writeByteArray(bytes)

        x21.o00O00Oo(parcel, 31)
    }

    /**
     * Applies the given holder's declarations before this holder's; because only unbound
     * references are added, a reference declared by both keeps the holder's prefix. The recursive
     * call passes null, so only one level of nesting is followed.
     */
    fun applyReferences(parser: XmlParser, holder: VimeoCallbackHolder?) {
        val x = holder
        if (x != null) {
            x.applyReferences(parser, null)
        }

        val namespace_context: NamespaceContext = parser.namespaceContext()

        val this_refs = this.delegate as ArrayList<NamespaceDeclaration>

        this_refs.forEach {

            val reference = it.reference()

            val prefix = it.prefix()

            // The namespace context must be a NamespaceMap; the cast runs once per declaration, so
            // an empty list never checks it.
            val map = namespace_context as NamespaceMap

            val binding = map.lookup(reference)

            // Only references without a binding yet are added
            if (binding == null) {
                map.put(reference, prefix)
            }
        }
    }

    /**
     * Returns the first float stored for the view and key, or NaN when the view or key is missing
     * or the stored array is null or empty; for example, an array of 0.5f and 2f gives 0.5f.
     */
    fun getFloatFor(view: View, key: String): Float {
        val after_cast = delegate as HashMap<View, HashMap<String, FloatArray>>

        val containsKey = after_cast.containsKey(view)

        val predicate_result = if (containsKey) {
            val map = after_cast[view]
            if (map != null) {
                val result = map.containsKey(key)

                val arr = if (result) {
                    map[key]
                } else {
                    null
                }

                arr
            } else {
                null
            }
        } else null

        val choice_thing = predicate_result

        if (choice_thing != null && choice_thing.isNotEmpty()) {
            return choice_thing[0]
        }

        return Float.NaN
    }

    /**
     * Returns the value previously stored under the key, or null when there was none; a previous
     * value that is not an ElementHandle fails the cast after the new element has already been
     * stored.
     */
    fun putElement(key: String, element: Element): ElementHandle? {
        val put = (delegate as LinkedHashMap<String, Element>).put(key, element)

        return put as ElementHandle?
    }

    /**
     * The delegate supplier must yield a SuppliedValue, and that value is what gets wrapped.
     */
    override fun get(): Any {
        val get = (delegate as ValueSupplier<*>).get() as SuppliedValue

        val DONUT_HOLE_BRAC = SuppliedValueWrapper(get)

        return DONUT_HOLE_BRAC
    }

    /**
     * The request callback is told of the failure without being given the exception.
     */
    override fun onFailure(call: Call, e: IOException) {
        val get = (delegate as VimeoExtractor.RequestCallback)

        get.notifyFailure()
    }

    /**
     * A successful response has its body parsed; any other status only reports failure to the
     * callback.
     */
    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val successful = response.isSuccessful

        val callback = delegate as VimeoExtractor.RequestCallback
        if (successful) {
            val stream = response.body.string()

            val progressive = HashMap<String, String>()
            val thumb = HashMap<String, String>()
            var img = 0L
            var video_title: String? = null

            // A JSON error is logged and reported to the callback as a failure.
            try {
                // A missing video, duration, title, owner, thumbs, request, files or progressive
                // value, or one of the wrong type, throws JSONException and ends in the failure
                // path. The owner fields read with optString or optLong fall back to defaults
                // instead of throwing.
                val video = JSONObject(stream)
                val json_video_param = video.getJSONObject("video")
                val html_video_param = json_video_param.getLong("duration")
                img = html_video_param
                val video_data = json_video_param.getString("title")
                video_title = video_data
                val video_title_opt = json_video_param.getJSONObject("owner")

                val res_vi = video_title_opt.optString("account_type")
                val name = video_title_opt.optString("name")
                val application_context = video_title_opt.optString("img")
                val res_excp = video_title_opt.optString("img_2x")
                val res_params = video_title_opt.optString("url")
                val res_video_title = video_title_opt.optLong("id")
                val result = json_video_param.getJSONObject("thumbs")
                val key_res = result.keys()

                for (key in key_res) {
                    thumb[key] = result.getString(key)
                }

                val video_item_param = video.getJSONObject("request").getJSONObject("files").getJSONArray("progressive")

                val stretch = video_item_param.length()
                val res_developer_title = 0

                // Each progressive entry maps its quality to its url; when two entries share a
                // quality, only the later url is kept.
                for (i in res_developer_title until stretch) {
                    val json_video_item_param = video_item_param.getJSONObject(i)
                    val map_url_json = json_video_item_param.getString("url")
                    val title = json_video_item_param.getString("quality")
                    progressive[title] = map_url_json
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                callback.notifyFailure()
                return
            }

            // The thumbnail is the first thumb entry after sorting
            val new_str = if (thumb.isEmpty()) {
                ""
            } else {
                // One entry yields a single-element list and more entries an ArrayList sized to
                // the map; the non-empty check above guarantees that index 0 exists after sorting.
                var thumb_array: List<Pair<String, String>> = emptyList()

                val size = thumb.size
                if (size != 0) {
                    val is_true = thumb.entries.iterator()

                    if (is_true.hasNext()) {
                        val uwu = is_true.next()

                        if (!is_true.hasNext()) {
                            val key_pair = Pair(uwu.key, uwu.value)

                            thumb_array = listOf(key_pair)
                        } else {
                            val one_two = thumb.size

                            val three_primives = ArrayList<Pair<String, String>>(one_two)

                            val key_thing = Pair(uwu.key, uwu.value)

                            three_primives.add(key_thing)

                            do {
                                val next_entry = is_true.next()
                                three_primives.add(Pair(next_entry.key, next_entry.value))
                            } while (is_true.hasNext())

                            thumb_array = three_primives
                        }
                    }
                }

                val mutuals = thumb_array.toMutableList()

                mutuals.sortWith(ItemComparator(3))

                val first = mutuals[0]
                val hold_result = first.second
                val fr = hold_result.toString()
                fr
            }

            val multiple = ArrayList<VideoItem2>()

            // Items come out in the HashMap's iteration order of qualities, not in the order of
            // the JSON array.
            for (res in progressive.entries) {
                // The id is the url's hash code, so two qualities with the same url share an id.
                val hashCode = res.value.hashCode()

                val id = hashCode.toLong()

                // The title was set by getString before any path reaches this point, so the
                // assertion holds.
                val title_1 = video_title!!

                val ext = MimeTypes.forExtension("mp4")
                val json_url = res.value
                val key_thing_2 = res.key
                val sizing_thumb_params = callback.sourceUrl

                // The duration is multiplied by 1000; for example, 125 becomes 125000.
                val duration_prime = img * 1000

                // The quality key and thumbnail travel with the url and source url; the other
                // numeric fields are passed as 0 and both flags as false.
                val assign_id = VideoItem2(id, title_1, ext, 0, json_url, sizing_thumb_params, duration_prime, 0, 0, key_thing_2, new_str, "mp4", false, false)

                multiple.add(assign_id)
            }

            // Reported as a success even if the list is empty.
            callback.extractor.listener.onResult(true, multiple, Platform.Vimeo)

            return
        }

        // Every non-successful status, whatever its code, ends in notifyFailure.
        val media_code_predicate = response.code

        val code_rate = 403
        val throw_member = 404

        val throw_variable = if (media_code_predicate == code_rate) {
            IOException("Video has restricted playback")
        } else if (media_code_predicate == throw_member) {
            IOException("Video could not be found")
        } else {
            IOException("An unknown error occurred")
        }

        callback.notifyFailure()
    }

    /**
     * Starts with an empty LinkedHashMap so that wrapMapEntries and putElement work without a
     * supplied map.
     */
    constructor() : this(LinkedHashMap<String, Element>())

    /**
     * The Int argument is ignored and delegate starts as null, so each cast-based method fails
     * until delegate is assigned.
     */
    constructor(unused: Int) : this(null)
}
