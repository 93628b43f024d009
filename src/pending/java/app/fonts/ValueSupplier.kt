/*
 * ValueSupplier gathers unrelated helpers behind one class, which is selected by an integer code
 * and implements four interfaces. Instance methods either pick a value source by code or answer
 * size, descriptor and typeface queries. Most logic sits in stateless companion functions: ASCII
 * case mapping, UTF-8 and percent decoding, URI parsing and path splitting, distinguished-name
 * escaping, range adjustment and typeface creation. Their only shared state is the lazily created
 * shared service. parseUri relies on percentDecode, createNamed and createDefault rely on
 * createTypeface, and canonicalName and escapeDn rely on the ASCII and hex helpers.
 */
package app.fonts

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import asn1.Asn1Object
import asn1.Asn1Primitive
import asn1.Asn1Text
import asn1.UniversalString
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagy
import com.google.android.gms.internal.measurement.zzagz
import com.google.android.gms.internal.measurement.zzahk
import com.google.android.gms.internal.measurement.zzahl
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.play.core.hsdp.service.OooO0O0_2
import com.google.android.play.core.hsdp.service.OooO0OO_2
import com.google.android.play.core.hsdp.service.OooOOO0_2
import compose.FloatValue
import app.remote2.DeviceState
import device.model.DeviceItem
import editing.CastPlaybackTracker
import encoding.HexCodec
import hardware.DescriptorLimiter
import hardware.HardwareBitmapPolicy
import holders.ValueHolder
import java.io.File
import java.io.IOException
import java.util.Hashtable
import app.ads3.KeyedValue
import paths.FileSystemPaths
import app.snapping.FlagSupplier
import size.Extent
import size.ImageSize
import remote.pairing.PairingHelper
import typography.Interpolator
import typography.TypefaceFactory
import typography.Weight
import uri.ParsedUri
import x500.TypeAndValue

/**
 * The code passed to the constructor only affects OooO00o. The other overrides ignore it, so every
 * instance answers them the same way.
 */
class ValueSupplier(val code: Int) :

    MediationInterstitialListener, TypefaceFactory, HardwareBitmapPolicy, KeyedValue {
    /**
     * Returns the value from the source chosen by code. Codes 11 to 18 each have their own branch,
     * and any other code, including 19, uses the else branch. Code 12 converts its result to Int;
     * the other branches return the source's value as it is.
     */
    override fun OooO00o(): Any? {
        return when (code) {
            11 -> {
                (zzagy.Oooo0OO.Oooo0O0.Oooo0O0 as zzagz).OooO0O0()
            }

            12 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().OooOOo0()
                    .toInt()
            }

            13 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().Oooo()
            }

            14 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().Ooooo0o()
            }

            15 -> {
                val list = zzfy.OooO00o_5
                zzaic.Oooo0OO.get().OooO0O0()
            }

            16 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().o0ooOOo()
            }

            17 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().OoooO00()
            }

            18 -> {
                val list = zzfy.OooO00o_5
                (zzahk.Oooo0OO.Oooo0O0.Oooo0O0 as zzahl).OooO0OO()
            }

            else -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OooO00o()
            }
        }
    }

    /**
     * Both dimensions must be above 100 pixels for a size to be allowed. A null or non-Pixels
     * extent counts as Int.MAX_VALUE and passes. For example, 101x50 fails on the height and
     * 100xWrap fails on the width.
     */
    override fun isSizeAllowed(pair: ImageSize): Boolean {
        val s1: Extent? = pair.width
        val w1 = if (s1 is Extent.Pixels) s1.px else Int.MAX_VALUE
        if (w1 <= 100) return false
        val s2: Extent? = pair.height
        val w2 = if (s2 is Extent.Pixels) s2.px else Int.MAX_VALUE
        return w2 > 100
    }

    /**
     * Passing a null family makes createTypeface use the platform default, or a default styled by
     * the computed flags.
     */
    override fun createDefault(style: Weight, weight: Int): Typeface {
        return createTypeface(null, style, weight)
    }

    /**
     * Counts the directory entries at most once per 30 calls or 30 seconds, and caches the result
     * in DescriptorLimiter under its lock. The post-increment means the call that finds checkCount
     * at 30 does the recount. Fewer than 800 entries counts as free, and a directory that cannot
     * be listed counts as 0 entries, so it reports free.
     */
    override fun hasFreeFileDescriptors(): Boolean {
        synchronized(DescriptorLimiter.lock) {
            // Holding the lock keeps the counter, timestamp and cached flag consistent when
            // threads call in together.
            if (DescriptorLimiter.checkCount++ >= 30
                || SystemClock.uptimeMillis() > DescriptorLimiter.lastCheckTime + 30000
            ) {
                DescriptorLimiter.checkCount = 0
                DescriptorLimiter.lastCheckTime = SystemClock.uptimeMillis()
                val fileNames = DescriptorLimiter.descriptorDir.list()
                DescriptorLimiter.hasFreeDescriptors = (fileNames?.size
                    ?: 0) < 800
            }
            return DescriptorLimiter.hasFreeDescriptors
        }
    }

    /**
     * Builds a suffixed family name from the integer-divided weight, for example 350 / 100 = 3
     * gives "-light". It keeps that typeface only when it differs from both default-derived
     * typefaces; otherwise it falls back to the unsuffixed name.
     */
    override fun createNamed(interpolator: Interpolator, style: Weight, weight: Int): Typeface {
        var family = interpolator.name
        // Integer division puts weights into hundreds. Scales 4, 6 and 7, any negative scale and
        // any scale of 11 or more add no suffix.
        val weightScale = style.weight / 100

        if (weightScale >= 0 && weightScale < 2) {
            family = family + "-thin"
        } else if (2 <= weightScale && weightScale < 4) {
            family = family + "-light"
        } else if (weightScale == 4) {
            // no suffix
        } else if (weightScale == 5) {
            family = family + "-medium"
        } else if (6 <= weightScale && weightScale < 8) {
            // no suffix
        } else if (8 <= weightScale && weightScale < 11) {
            family = family + "-black"
        }

        var resultTypeface: Typeface? = null
        if (family.isNotEmpty()) {
            val specificFontTypeface = createTypeface(family, style, weight)
            // A suffixed family that resolves to the same typeface as either default fallback is
            // treated as a family the platform lacks.
            if (specificFontTypeface !=
                Typeface.create(
                    Typeface.DEFAULT,
                    PairingHelper.computeFlags(style, weight)
                ) &&
                specificFontTypeface != createTypeface(null, style, weight)
            ) {
                // Match found, use specific font
                resultTypeface = specificFontTypeface
            }
        }

        val targetTypeface = resultTypeface

        // When no distinct suffixed typeface was found, this uses the plain interpolator name with
        // the same style and weight.
        return targetTypeface ?: createTypeface(interpolator.name, style, weight)
    }

    companion object {
        /**
         * Holds the single service created by getSharedService. Once set, it is returned for every
         * later call.
         */
        var sharedService: OooO0OO_2? = null

        var appContext: Context? = null

        /**
         * One preset instance per code from 11 to 19. SUPPLIER_19 falls into the else branch of
         * OooO00o.
         */
        val SUPPLIER_11 = ValueSupplier(11)
        val SUPPLIER_12 = ValueSupplier(12)
        val SUPPLIER_13 = ValueSupplier(13)
        val SUPPLIER_14 = ValueSupplier(14)
        val SUPPLIER_15 = ValueSupplier(15)
        val SUPPLIER_16 = ValueSupplier(16)
        val SUPPLIER_17 = ValueSupplier(17)
        val SUPPLIER_18 = ValueSupplier(18)
        val SUPPLIER_19 = ValueSupplier(19)

        /**
         * Synchronized, so concurrent first calls create only one instance. The application
         * context is used, not ctx itself. The new instance's OooO0Oo is set and the instance is
         * added to OooO0O0.OooO0o0 before it is published in sharedService.
         */
        @Synchronized
        fun getSharedService(
            ctx: Context,
            intent: Intent,
        ): OooOOO0_2 {
            val current: OooO0OO_2? = sharedService

            if (current != null) {
                return current
            }

            // The shared service is not set, lets set it
            val serviceInstance =
                OooO0OO_2(ctx.applicationContext, intent)
            serviceInstance.OooO0Oo = OooO0O0_2(serviceInstance)
            serviceInstance.OooO0O0.OooO0o0.add(serviceInstance)
            sharedService = serviceInstance

            return sharedService as OooOOO0_2
        }

        /**
         * Only the letters A to Z change; other characters, non-ASCII letters included, stay as
         * they are. When nothing changes, the same String instance is returned, so "abc" comes
         * back as the identical object.
         */
        fun toLowerAscii(text: String): String {
            val btn = text.toCharArray()
            var a = false
            for (i in btn.indices) {
                if (('A'.code <= btn[i].code)
                    && ('Z'.code >= btn[i].code)
                ) {
                    btn[i] = (btn[i].code + ('a'.code - 'A'.code)).toChar()
                    a = true
                }
            }
            return if (a) String(btn) else text
        }

        /**
         * The mirror of toLowerAscii: only a to z are shifted by the fixed ASCII offset, and the
         * input instance is returned when nothing changed.
         */
        fun toUpperAscii(text: String): String {
            val bytes: CharArray = text.toCharArray()
            var res = false
            for (i in bytes.indices) {
                if (('a'.code <= bytes[i].code)
                    && ('z'.code >= bytes[i].code)
                ) {
                    bytes[i] = (bytes[i].code - ('a'.code - 'A'.code)).toChar()
                    res = true
                }
            }
            return if (res) String(bytes) else text
        }

        /**
         * Decodes by the high nibble of each lead byte. It expects every multi-byte sequence to be
         * complete, and it does not check continuation bytes. A stray byte from 0x80 to 0xBF
         * becomes one char with that value.
         */
        fun decodeUtf8(data: ByteArray): String {
            // First pass counts the chars needed; four-byte sequences take two.
            var charCount = 0
            run {
                var pos = 0
                while (pos < data.size) {
                    val b = data[pos]
                    // The high nibble picks the sequence length: 0xF0 means 4 bytes, 0xE0 means 3,
                    // 0xC0 or 0xD0 means 2, and anything else means 1.
                    when (b.toInt() and 0xf0) {
                        0xf0 -> {
                            charCount++
                            pos += 4
                        }

                        0xe0 -> pos += 3
                        0xd0,
                        0xc0,
                            -> pos += 2

                        else -> pos += 1
                    }
                    charCount++
                }
            }
            val rv = CharArray(charCount)
            var pos = 0
            var cPos = 0
            while (pos < data.size) {
                if (data[pos].toInt() and 0xf0 == 0xf0) {
                    // Four-byte example: F0 9F 98 80 gives code point 0x1F600. Subtracting 0x10000
                    // leaves 0xF600, which splits into the high surrogate 0xD83D and the low
                    // surrogate 0xDE00.
                    var codePoint: Int = data[pos].toInt() and 7 shl 18
                    codePoint = codePoint or (data[pos + 1].toInt() and 0x3f shl 12)
                    codePoint = codePoint or (data[pos + 2].toInt() and 0x3f shl 6)
                    codePoint = codePoint or (data[pos + 3].toInt() and 0x3f)
                    codePoint -= 0x10000
                    val low = (codePoint and 0x3ff or 0xdc00).toChar()
                    rv[cPos++] = (codePoint shr 10 or 0xd800).toChar()
                    pos += 4
                    rv[cPos++] = low
                } else {
                    rv[cPos] = when (data[pos].toInt() and 0xf0) {
                        0xe0 -> {
                            val ch: Int = (data[pos].toInt() and 0xf shl 12) or
                                    (data[pos + 1].toInt() and 0x3f shl 6) or
                                    (data[pos + 2].toInt() and 0x3f)
                            pos += 3
                            ch.toChar()
                        }

                        0xd0,
                        0xc0,
                            -> {
                            val ch =
                                (data[pos].toInt() and 0x1f shl 6) or
                                        (data[pos + 1].toInt() and 0x3f)
                            pos += 2
                            ch.toChar()
                        }

                        else -> {
                            val ch = data[pos].toInt() and 0xff
                            pos++
                            ch.toChar()
                        }
                    }
                    cPos++
                }
            }
            return String(rv)
        }

        /**
         * Tries to decode percent-encoded sequences in this String.
         *
         * Any invalid percent-encoded sequences (such as `%x`) are
         * left in the output as-is.
         */
        fun percentDecode(
            input: String,
            decodeBuffer: ByteArray,
        ): String {
            val inputLength = input.length
            // A '%' is only decoded when two characters follow it. At or past this limit the loop
            // copies the remaining characters unchanged.
            val limit = Math.max(0, inputLength - 2)
            var bufPos = 0
            var pos = 0
            var decoded = false
            while (true) {
                if (pos >= limit) {
                    // With nothing decoded the input is returned without copying the tail.
                    if (!decoded) return input
                    if (pos >= inputLength) {
                        return decodeBuffer.decodeToString(0, bufPos)
                    }
                } else if (input[pos] == '%') {
                    // Each decoded "%xx" takes 3 input chars and writes 1 byte; other chars write
                    // their UTF-8 bytes, at most 3 per char, so a buffer of 3 * length is enough.
                    // For "a%20b" the result is "a b".
                    try {
                        val hex = input.substring(pos + 1, pos + 3)
                        // When toInt(16) rejects the two characters, the NumberFormatException is
                        // swallowed. The '%' then falls through and is copied as an ordinary
                        // character.
                        decodeBuffer[bufPos] = hex.toInt(16).toByte()
                        bufPos++
                        pos += 3
                        decoded = true
                        continue
                    } catch (e: NumberFormatException) {
                    }
                }
                // codePointAt takes a whole surrogate pair, so a supplementary character is
                // encoded as one 4-byte UTF-8 unit, not as two broken halves.
                val end = pos + Character.charCount(input.codePointAt(pos))
                val bytes = input.substring(pos, end).encodeToByteArray()
                bytes.copyInto(decodeBuffer, bufPos)
                bufPos += bytes.size
                pos = end
            }
        }

        /**
         * Normalises a name value. It trims characters up to and including space, lowercases
         * ASCII, decodes a '#'-prefixed hex ASN.1 value into its text when it is a text type, and
         * collapses runs of spaces into one. For example, "  Foo   Bar " becomes "foo bar".
         */
        fun canonicalName(_a: String): String {
            val a = toLowerAscii(_a.trim { it <= ' ' })

            val newa: String

            if (a.isNotEmpty() && a[0] == '#') {
                val naa =
                    try {
                        // Hex that does not decode to valid ASN.1 raises IllegalStateException,
                        // not IOException, so callers see an unchecked failure.
                        Asn1Primitive.fromBytes(HexCodec.decode(a.substring(1)))
                    } catch (e: IOException) {
                        throw IllegalStateException("unknown encoding in name: $e")
                    }

                if (naa is Asn1Text) {
                    newa = toLowerAscii(naa.getString().trim { it <= ' ' })
                } else {
                    // A '#' value that decodes to a non-text ASN.1 object keeps the lowercased hex
                    // form.
                    newa = a
                }
            } else {
                newa = a
            }

            val buffer = StringBuffer()

            if (newa.isNotEmpty()) {
                var start = newa[0]
                buffer.append(start)

                for (variable in 1 until newa.length) {
                    val index = newa[variable]
                    // Only consecutive spaces are dropped; start always holds the previous input
                    // character, so a single space is kept.
                    if (start == ' ' && index == ' ') {
                        start = index
                        continue
                    }
                    buffer.append(index)
                    start = index
                }
            }

            return buffer.toString()
        }

        /**
         * Writes "type=value". A name found in oidMap takes precedence over the type's id, and the
         * value is escaped by escapeDn.
         */
        fun appendEntry(
            sb: StringBuffer,
            entry: TypeAndValue,
            oidMap: Hashtable<Any?, Any?>,
        ) {
            val oid = oidMap[entry.type]
            // If no specific previously-defined wording, use default
            sb.append(oid as String? ?: entry.type.id)
            sb.append('=')
            sb.append(escapeDn(entry.value))
        }

        /**
         * Text values other than UniversalString are written as their string, with a leading '#'
         * escaped. All other values are written as '#' followed by the hex of their encoding.
         * Special characters are then backslash-escaped, so "a,b" becomes "a\,b".
         */
        fun escapeDn(value: Asn1Object): String {
            val buffer = StringBuffer()

            if (value is Asn1Text && !(value is UniversalString)) {
                val utf8 = value.getString()
                if (utf8.isNotEmpty() && utf8[0] == '#') {
                    buffer.append("\\")
                }
                buffer.append(utf8)
            } else {
                buffer.append("#")
                val bytes = value.toPrimitive().getEncoded()
                val app = HexCodec.encode(0, bytes.size, bytes)

                val chObj = CharArray(app.size)

                for (index in chObj.indices) {
                    // Each element is masked to 0 to 255 and turned into the matching char before
                    // it is appended.
                    chObj[index] = (app[index].toInt() and 0xFF).toChar()
                }

                buffer.append(chObj)
            }

            // A leading "\#" is already escaped and is skipped.
            var index2: Int
            var end2: Int
            if (buffer.length < 2 || buffer[0] != '\\' || buffer[1] != '#') {
                index2 = 0
                end2 = buffer.length
            } else {
                index2 = 2
                end2 = buffer.length
            }

            while (index2 != end2) {
                if (buffer[index2] == ',' ||
                    buffer[index2] == '"' ||
                    buffer[index2] == '\\' ||
                    buffer[index2] == '+' ||
                    buffer[index2] == '=' ||
                    buffer[index2] == '<' ||
                    buffer[index2] == '>' ||
                    buffer[index2] == ';'
                ) {
                    // Inserting shifts the rest of the buffer right by one. Incrementing both
                    // index2 and end2 steps past the inserted backslash, and the later index2++
                    // then steps past the special character itself.
                    buffer.insert(index2, "\\")
                    index2++
                    end2++
                }
                index2++
            }

            return buffer.toString()
        }

        /**
         * Rebuilds the path without empty segments, keeping a leading separator. With separator
         * "/", the path "/a//b/" becomes "/a/b". It returns null when there are no segments.
         */
        fun joinPath(uri: ParsedUri): String? {
            val array = splitPath(uri)

            if (array.isEmpty()) {
                return null
            }

            // splitPath returns an empty list for a null path, so reaching this line means the
            // path is non-null.
            val rawPath = uri.path!!

            val authority =
                uri.separator

            val absolute = rawPath.startsWith(authority)

            return array.joinToString(
                uri.separator,
                if (absolute) authority else ""
            )
        }

        /**
         * Splits on '/' only, never on the URI's separator, and drops empty pieces. For example,
         * "a//b/" gives [a, b], and the empty string gives an empty list.
         */
        fun splitPath(uri: ParsedUri): List<String> {
            var start: Int
            val temp = uri.path

            if (temp == null) {
                return emptyList()
            }

            val path = ArrayList<String>()
            start = -1
            while (start < temp.length) {
                val end = temp.indexOf('/', start + 1)

                val effectiveEnd = if (end == -1) temp.length else end

                val name = temp.substring(start + 1, effectiveEnd)

                if (name.isNotEmpty()) {
                    path.add(name)
                }
                start = effectiveEnd
            }

            return path
        }

        /**
         * True only when the device info is a DeviceState that is connecting. Other info types,
         * and null, give false.
         */
        fun isPendingState(item: DeviceItem): Boolean {
            val state = item.universalDevice.info as? DeviceState ?: return false
            return state.connecting
        }

        /**
         * Also false for info that is not a DeviceState, so this is not the plain negation of
         * isPendingState.
         */
        fun isNotReady(item: DeviceItem): Boolean {
            val state = item.universalDevice.info as? DeviceState ?: return false
            return !state.connecting
        }

        /**
         * A DeviceState counts when its device has a non-null status or it is bound. Any other
         * info type gives false.
         */
        fun hasResult(item: DeviceItem): Boolean {
            val state = item.universalDevice.info as? DeviceState ?: return false
            return state.device.status != null || state.bound
        }

        // Shrinks or shifts the first range to account for the second range being removed.
        fun mergeBitRanges(
            pack1: Long,
            pack2: Long,
        ): Long {
            // Ranges are read through CastPlaybackTracker.start, end and length, and overlap means
            // each range starts before the other ends. For example, [10,20) with [15,25) removed
            // becomes [10,15), and [10,20) with [5,12) removed becomes [5,13).
            var start = CastPlaybackTracker.start(pack1)
            var end = CastPlaybackTracker.end(pack1)
            val startPack2 = CastPlaybackTracker.start(pack2)
            val endPack1 = CastPlaybackTracker.end(pack1)

            if ((startPack2 < endPack1) and (CastPlaybackTracker.start(pack1) < CastPlaybackTracker.end(pack2))) {
                if ((CastPlaybackTracker.start(pack2) <= CastPlaybackTracker.start(pack1))
                    and (CastPlaybackTracker.end(pack1) <= CastPlaybackTracker.end(pack2))
                ) {
                    // The removed range covers this one completely, so it collapses to an empty
                    // range at the removed start.
                    start = CastPlaybackTracker.start(pack2)
                    end = start
                } else if ((CastPlaybackTracker.start(pack1) <= CastPlaybackTracker.start(pack2))
                    and (CastPlaybackTracker.end(pack2) <= CastPlaybackTracker.end(pack1))
                ) {
                    end -= CastPlaybackTracker.length(pack2)
                } else {
                    val startOfRemoved = CastPlaybackTracker.start(pack2)
                    // When this range starts before the removed one, it is cut at the removed
                    // start. Otherwise its start moves to the removed start and its end is pulled
                    // back by the removed length.
                    if (start >= CastPlaybackTracker.end(pack2) || startOfRemoved > start) {
                        end = CastPlaybackTracker.start(pack2)
                    } else {
                        start = CastPlaybackTracker.start(pack2)
                        end -= CastPlaybackTracker.length(pack2)
                    }
                }
            } else if (end > CastPlaybackTracker.start(pack2)) {
                start -= CastPlaybackTracker.length(pack2)
                end -= CastPlaybackTracker.length(pack2)
            }

            return FlagSupplier.packRange(start, end)
        }

        fun toValueHolder(holder: ValueHolder): FloatValue? =
            holder.value() as? FloatValue

        /**
         * Treats the Long as unsigned. The top 53 bits are scaled by 2048 and the low 11 bits are
         * added, so both parts fit a double's mantissa exactly before the final add. For example,
         * -1 gives about 1.8446744073709552E19.
         */
        fun unsignedLongToDouble(value: Long): Double {
            val hi = value
                .ushr(11)
                .times((1 shl 11).toDouble())
            val lo = (value and 2047).toDouble()
            return hi + lo
        }

        /**
         * Builds "file:" followed by the path as it is, with no slashes and no escaping. The
         * scheme is "file", the authority is null, and a null path gives just "file:".
         */
        fun fileUri(path: String?): ParsedUri {
            val separator = FileSystemPaths.SEPARATOR
            val builder = StringBuilder()
            builder.append("file")
            builder.append(':')
            if (path != null) {
                builder.append(path)
            }
            return ParsedUri(builder.toString(), separator, "file", null, path)
        }

        fun isSameLong(a: Long, b: Long): Boolean = (a == b)

        fun getFloatOrZero(value: FloatValue?): Float {
            return if (value != null) value.value else 0.0f
        }

        fun parseUri(uriString: String): ParsedUri {
            // Finds where scheme, authority, path, query and fragment start in a single pass,
            // then percent-decodes the scheme, authority and path.
            val paramClassOffset = FileSystemPaths.SEPARATOR
            val data =
                if (paramClassOffset != "/") {
                    // Platform separators are turned into '/' before scanning, so every later
                    // index refers to data, not to uriString.
                    uriString.replace(paramClassOffset, "/")
                } else {
                    uriString
                }
            var leadingNoise = true
            var fragmentStart = -1
            var pathStart = -1
            var queryStart = -1
            var authorityStart = -1
            var schemeEnd = -1
            var index = 0
            while (index < data.length) {
                when (data[index]) {
                    '#' -> if (fragmentStart == -1) {
                        fragmentStart = index + 1
                    }

                    '/' -> if (pathStart == -1 && queryStart == -1 && fragmentStart == -1) {
                        // With no authority, the path starts at index 0, so a relative string such
                        // as "a/b" keeps its first segment.
                        pathStart = if (authorityStart == -1) 0 else index
                        leadingNoise = false
                    }

                    ':' -> if (leadingNoise && queryStart == -1 && fragmentStart == -1) {
                        val slashesEnd = index + 2
                        // The two characters after the colon are checked in uriString, not data.
                        // Matching "//" puts the authority after them, and the index jumps to the
                        // second slash.
                        if (slashesEnd < uriString.length && uriString[index + 1] == '/' && uriString[slashesEnd] == '/') {
                            authorityStart = index + 3
                            leadingNoise = false
                            schemeEnd = index
                            index = slashesEnd
                        } else if (data == uriString) {
                            pathStart = index + 1
                            schemeEnd = index
                            index = pathStart
                            authorityStart = index
                        }
                    }

                    '?' -> if (queryStart == -1 && fragmentStart == -1) {
                        queryStart = index + 1
                    }
                }
                index++
            }

            // Each component ends where the next delimiter begins: a query ends before '#', and a
            // path ends before '?' or '#', whichever comes first.
            val queryEnd = minOf(if (fragmentStart == -1) Int.MAX_VALUE else fragmentStart - 1, data.length)
            val pathEnd = minOf(if (queryStart == -1) Int.MAX_VALUE else queryStart - 1, queryEnd)

            val scheme_: String?
            val authority_: String?
            if (authorityStart != -1) {
                scheme_ = data.substring(0, schemeEnd)
                authority_ = data.substring(
                    authorityStart,
                    minOf(if (pathStart != -1) pathStart else Int.MAX_VALUE, pathEnd)
                )
            } else {
                authority_ = null
                scheme_ = null
            }

            val path_ = if (pathStart != -1) data.substring(pathStart, pathEnd) else null
            val query_ = if (queryStart != -1) data.substring(queryStart, queryEnd) else null
            val fragment_ = if (fragmentStart != -1) data.substring(fragmentStart, data.length) else null

            // One buffer serves every component, since percentDecode returns a String before it is
            // reused. Its size is 3 times the longest component, as percentDecode requires.
            val decodeBuffer = ByteArray(
                maxOf(
                    0,
                    maxOf(
                        scheme_?.length ?: 0,
                        authority_?.length ?: 0,
                        path_?.length ?: 0,
                        query_?.length ?: 0,
                        fragment_?.length ?: 0
                    ) * 3
                )
            )

            // The query and fragment are decoded too but not stored; only data, the separator,
            // scheme, authority and path go into ParsedUri.
            val scheme: String? = if (scheme_ != null) percentDecode(scheme_, decodeBuffer) else null
            val authority: String? = if (authority_ != null) percentDecode(authority_, decodeBuffer) else null
            val path: String? = if (path_ != null) percentDecode(path_, decodeBuffer) else null
            if (query_ != null) {
                percentDecode(query_, decodeBuffer)
            }
            if (fragment_ != null) {
                percentDecode(fragment_, decodeBuffer)
            }

            return ParsedUri(
                data,
                paramClassOffset,
                scheme,
                authority,
                path
            )
        }

        /**
         * Formats "from -> to: error", leaving out the arrow part when to is null.
         */
        fun describeFailure(from: File, to: File?, error: String): String {
            val builder = StringBuilder(from.toString())
            if (to != null) builder.append(" -> $to")
            builder.append(": $error")
            return builder.toString()
        }

        /**
         * Appends id as the fragment of a fixed troubleshooting page address without escaping it.
         */
        fun troubleshootingUrl(id: String): String {
            return "https://github.com/google/gson/blob/main/Troubleshooting.md#$id"
        }

        /**
         * Weight 0 with NORMAL style and no family gives the shared Typeface.DEFAULT instance.
         * Otherwise the flags come from PairingHelper.computeFlags and are applied to the named
         * family, or to the default family when no name is given.
         */
        fun createTypeface(family: String?, style: Weight, weight: Int): Typeface {
            if (weight == 0 && style == Weight.NORMAL && (family == null || family.isEmpty())) {
                return Typeface.DEFAULT
            }
            val flags = PairingHelper.computeFlags(style, weight)
            return if (family != null && family.isNotEmpty()) {
                Typeface.create(family, flags)
            } else {
                Typeface.defaultFromStyle(flags)
            }
        }
    }
}
