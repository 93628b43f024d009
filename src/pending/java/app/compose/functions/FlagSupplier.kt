/*
 * Combines a flag supplier with a companion of static helpers that share almost no state. getValue
 * picks one of several measurement flag reads by the numeric id given at construction, and the
 * companion fields fix each id. Two helper pairs depend on each other: appendAsn1Dump and
 * formatApplicationSpecific recurse into one another to print an ASN.1 tree, and
 * disposePoolingContainers relies on getPoolingContainerListenerHolder to reach each view's
 * listeners. initReferralPrefs must run before handleReferralIntent, because the handler does
 * nothing while referralPrefs is still null. The other helpers work alone: byte escaping, a
 * buffered byte-pattern search, weighted Compose layout, MIME guessing, colour and alpha
 * conversion, product-key building and executor creation.
 */
package app.compose.functions

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.datastore.preferences.protobuf.ByteString
import dramerex.NamedThreadFactory
import dramerex.buildIterator

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.view.View
import android.webkit.MimeTypeMap

import app.ads3.KeyedValue
import app.attribution.AppStats
import app.billing.OfferConfigHolder
import app.billing.PaywallMode
import app.billing.ProductKeyHolder
import app.billing.ProductType
import app.bytesearch.ByteSearch
import app.bytestream.ByteSourceBuffer
import app.bytestream.ByteSourceStream
import app.bytestream.checkOffsetAndCount
import app.callbacks.ReferrerResultCallback
import app.checks.InlineChecks
import app.duration.DurationValue
import app.duration.TimeScale
import app.encoding.BufferPools
import app.encoding.CharBufferReader
import app.executors.ExecutorHolder
import app.graphics.ColorUtils
import app.graphics.ShapeValue
import app.hex.HexCodec
import app.layoututil.StringUtils2
import app.mime.MimeTypes
import app.nodes.ColorHolder
import app.poolingcontainer.PoolingContainerHolder
import app.rowcolumn.LayoutResult
import app.rowcolumn.LayoutWeightHolder
import app.screen.compose.CharSource
import app.serialization.ByteSource
import app.ui4.PrefsStore
import app.status.StatusListener
import app.tree.DepthHolder
import app.ads.AppHelpers
import app.ui5.StringUtils
import app.views.ViewDescendants

import asn1.Asn1Application
import asn1.Asn1BerApplication
import asn1.Asn1BerTagged
import asn1.Asn1Data
import asn1.Asn1External
import asn1.Asn1Integer
import asn1.Asn1Null
import asn1.Asn1Object
import asn1.Asn1ObjectData
import asn1.Asn1OctetData
import asn1.Asn1Sequence
import asn1.Asn1Tagged
import asn1.Asn1TaggedBase
import asn1.Asn1TaggedObject
import asn1.Asn1Type
import asn1.Asn1Unknown
import asn1.Asn1UtcTime
import asn1.BerOctetString
import asn1.BerSequence
import asn1.BerSet
import asn1.BmpString
import asn1.DerBitString
import asn1.DerOctetString
import asn1.DerSequence
import asn1.DerSet
import asn1.Ia5String
import asn1.PrintableString
import asn1.T61String
import asn1.Utf8String
import asn1.VisibleString

import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahb
import com.google.android.gms.internal.measurement.zzahc
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzair
import com.google.android.gms.internal.measurement.zzais
import com.google.android.gms.measurement.internal.zzae

import io.netty.buffer.ByteBuf

import java.io.IOException
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import remote.market.google.InstallReferrerUploader

/**
 * Supplies a measurement flag value selected by [id]; also hosts shared static helpers.
 */
class FlagSupplier(@JvmField val id: Int) : MediationBannerListener, StatusListener, KeyedValue {

  /**
   * Ids 15 to 20 each select one flag read, and any other id falls through to the else branch. The
   * results for ids 18 and 20 are converted with toInt before they are returned.
   */
  override fun getValue(): Any {
    return when (id) {
      15 -> {
        (zzahb.Oooo0OO.Oooo0O0.Oooo0O0 as zzahc).OooO00o()
      }
      16 -> {
        zzags.Oooo0OO.get().o00oO0O()
      }
      17 -> {
        zzags.Oooo0OO.get().OooOO0()
      }
      18 -> {
        zzaic.Oooo0OO.get().OooO0o0().toInt()
      }
      19 -> {
        zzags.Oooo0OO.get().o00Oo0()
      }
      20 -> {
        zzags.Oooo0OO.get().OooOoO().toInt()
      }
      else -> {
        (zzair.Oooo0OO.Oooo0O0.Oooo0O0 as zzais).OooO0O0()
      }
    }
  }

  companion object {
    @JvmField var measurementLogger: zzae? = null
    @JvmField var referralPrefs: PrefsStore? = null
    /**
     * Id 21 matches no branch of getValue, so this default instance always reads the else-branch
     * flag.
     */
    @JvmField val DEFAULT_FLAG = FlagSupplier(21)
    @JvmField val STRING_FLAG_A = FlagSupplier(16)
    @JvmField val STRING_FLAG_B = FlagSupplier(17)
    @JvmField val INT_FLAG_A = FlagSupplier(18)
    @JvmField val STRING_FLAG_C = FlagSupplier(19)
    @JvmField val INT_FLAG_B = FlagSupplier(20)
    @JvmField val BOOLEAN_FLAG = FlagSupplier(15)

    /**
     * Produces a printable, C-style escaped form of the bytes. Named control characters, quotes
     * and the backslash get two-character escapes, bytes from 0x20 to 0x7e are copied as they are,
     * and every other value becomes a backslash plus three octal digits.
     */
    @JvmStatic
    fun escapeBytes(bytes: ByteString): String {
      // The capacity is only a starting size, since escapes add two to four characters per byte.
      val result = StringBuilder(bytes.size())
      for (i in 0 until bytes.size()) {
        val byteAsInt = bytes.OooO0o(i).toInt()
        when (byteAsInt) {
          0x07 -> result.append("\\a")
          0x08 -> result.append("\\b")
          0x09 -> result.append("\\t")
          0x0A -> result.append("\\n")
          0x0B -> result.append("\\v")
          0x0C -> result.append("\\f")
          0x0D -> result.append("\\r")
          0x22 -> result.append("\\\"")
          0x27 -> result.append("\\'")
          0x5C -> result.append("\\\\")
          else ->
            if (byteAsInt in 0x20..0x7e) {
              result.append(byteAsInt.toChar())
            } else {
              // Three-digit octal escape
              result.append('\\')
              // The masks keep only the low eight bits, so a negative byte prints the same digits
              // as its unsigned value. For example, 200 (binary 11001000) and -56 both give digits
              // 3, 1, 0, which produces \310.
              result.append(((byteAsInt ushr 6) and 0x3).toChar() + '0'.code)
              result.append(((byteAsInt ushr 3) and 0x7).toChar() + '0'.code)
              result.append(((byteAsInt ushr 0) and 0x7).toChar() + '0'.code)
            }
        }
      }
      return result.toString()
    }

    @JvmStatic
    fun newCharBufferReader(byteSource: ByteSource, charSource: CharSource): CharBufferReader {
      // Takes a 16384-char buffer from the shared pool, and the returned reader decodes through
      // charSource into it.
      val cs = BufferPools.CHARS.allocate(16384)
      return CharBufferReader(charSource, cs)
    }

    /**
     * Writes one line per node. Each nesting level adds four spaces of indent, and the branches
     * are tested in order, with the first match printing and returning. Anything unmatched is
     * printed with toString.
     */
    @JvmStatic
    fun appendAsn1Dump(indent: String, primitive: Asn1Object, buffer: StringBuffer) {
      // The platform line separator is used, so the output's line endings depend on the host
      // system.
      val nl = System.getProperty("line.separator")
      if (primitive is Asn1Sequence) {
        val e = primitive.elements()
        val newIndent = indent + "    "
        buffer.append(indent)
                .append(
                        when (primitive) {
                          is BerSequence -> "BER Sequence"
                          is DerSequence -> "DER Sequence"
                          else -> "Sequence"
                        })
        buffer.append(nl)
        while (e.hasMoreElements()) {
          val element = e.nextElement()
          // In a sequence, both a null element and one equal to a new Asn1Null print as NULL. The
          // set branches below only check for null.
          if (element == null || element == Asn1Null()) {
            buffer.append(newIndent).append("NULL").append(nl)
          } else {
            appendAsn1Dump(
                    newIndent,
                    if (element is Asn1Object) {
                      element
                    } else {
                      (element as asn1.Asn1Encodable).toAsn1Object()
                    },
                    buffer
            )
          }
        }
        return
      }
      if (primitive is Asn1TaggedBase) {
        // The node is cast to Asn1TaggedObject here to read the tag number, the explicit flag and
        // the base object.
        val tagged = primitive as Asn1TaggedObject
        val newIndent = indent + "    "
        buffer.append(indent)
        if (primitive is Asn1BerTagged) {
          buffer.append("BER Tagged [")
        } else {
          buffer.append("Tagged [")
        }
        buffer.append((tagged.tagNo).toString()).append(']')
        // Only implicit tagging is marked. An explicit tag prints just the bracketed tag number.
        if (!tagged.isExplicit) {
          buffer.append(" IMPLICIT ")
        }
        buffer.append(nl)
        // The tagged base object is printed one level deeper, under its tag line.
        appendAsn1Dump(newIndent, tagged.baseObject, buffer)
        return
      }
      if (primitive is BerSet) {
        val e = primitive.elementsList.elements()
        val newIndent = indent + "    "
        buffer.append(indent).append("BER Set")
        buffer.append(nl)
        while (e.hasMoreElements()) {
          val element = e.nextElement()
          if (element == null) {
            buffer.append(newIndent).append("NULL").append(nl)
          } else {
            appendAsn1Dump(
                    newIndent,
                    if (element is Asn1Object) {
                      element
                    } else {
                      (element as asn1.Asn1Encodable).toAsn1Object()
                    },
                    buffer
            )
          }
        }
        return
      }
      if (primitive is DerSet) {
        val e = primitive.elementsList.elements()
        val newIndent = indent + "    "
        buffer.append(indent).append("DER Set")
        buffer.append(nl)
        while (e.hasMoreElements()) {
          val element = e.nextElement()
          if (element == null) {
            buffer.append(newIndent).append("NULL").append(nl)
          } else {
            appendAsn1Dump(
                    newIndent,
                    if (element is Asn1Object) {
                      element
                    } else {
                      (element as asn1.Asn1Encodable).toAsn1Object()
                    },
                    buffer
            )
          }
        }
        return
      }
      if (primitive is Asn1ObjectData) {
        buffer
                .append(indent)
                .append("ObjectIdentifier(")
                .append(primitive.oid)
                .append(")")
                .append(nl)
        return
      }
      // Asn1Type is printed as Boolean, true for any nonzero value.
      if (primitive is Asn1Type) {
        buffer
                .append(indent)
                .append("Boolean(")
                .append(
                        (primitive.value != 0)
                )
                .append(")")
                .append(nl)
        return
      }
      if (primitive is Asn1Integer) {
        buffer.append(indent).append("Integer(").append(primitive.intValue()).append(")").append(nl)
        return
      }
      // Constructed and DER octet strings print only their length, never their content.
      if (primitive is BerOctetString) {
        val oct = primitive as Asn1OctetData
        buffer
                .append(indent)
                .append("BER Constructed Octet String[")
                .append(oct.octets().size)
                .append("] ")
        buffer.append(nl)
        return
      }
      if (primitive is DerOctetString) {
        val oct = primitive as Asn1OctetData
        buffer.append(indent).append("DER Octet String[").append(oct.octets().size).append("] ")
        buffer.append(nl)
        return
      }
      // The bit string prints its data length and its pad-bit count, but not its bits.
      if (primitive is DerBitString) {
        buffer
                .append(indent)
                .append("DER Bit String[")
                .append(primitive.data.size)
                .append(", ")
                .append(primitive.padBits)
                .append("] ")
        buffer.append(nl)
        return
      }
      if (primitive is Ia5String) {
        buffer.append(indent).append("IA5String(").append(primitive.value).append(") ").append(nl)
        return
      }
      if (primitive is Utf8String) {
        buffer.append(indent).append("UTF8String(").append(primitive.value).append(") ").append(nl)
        return
      }
      if (primitive is PrintableString) {
        buffer
                .append(indent)
                .append("PrintableString(")
                .append(primitive.value)
                .append(") ")
                .append(nl)
        return
      }
      if (primitive is VisibleString) {
        buffer
                .append(indent)
                .append("VisibleString(")
                .append(primitive.value)
                .append(") ")
                .append(nl)
        return
      }
      if (primitive is BmpString) {
        buffer
                .append(indent)
                .append("BMPString(")
                .append(primitive.value)
                .append(") ")
                .append(nl)
        return
      }
      if (primitive is T61String) {
        buffer
                .append(indent)
                .append("T61String(")
                .append(primitive.value)
                .append(") ")
                .append(nl)
        return
      }
      if (primitive is Asn1UtcTime) {
        buffer
                .append(indent)
                .append("UTCTime(")
                .append(primitive.time())
                .append(") ")
                .append(nl)
        return
      }
      if (primitive is Asn1Tagged) {
        buffer
                .append(indent)
                .append("GeneralizedTime(")
                .append(primitive.time())
                .append(") ")
                .append(nl)
        return
      }
      // The unknown tag is printed in base 16, followed by the hex encoding of all its data bytes.
      if (primitive is Asn1Unknown) {
        val data = primitive.data
        val hex = HexCodec.encode(0, data.size, data)
        buffer.append(indent)
                .append("Unknown ")
                .append(Integer.toString(primitive.tag, 16))
                .append(" ")
                .append(String(hex))
                .append(nl)
        return
      }
      // The BER branch runs before the plain Asn1Application branch, so BER application objects
      // get the BER label.
      if (primitive is Asn1BerApplication) {
        buffer.append(formatApplicationSpecific("BER", indent, primitive as Asn1Application, nl))
        return
      }
      if (primitive is Asn1Application) {
        buffer.append(formatApplicationSpecific("DER", indent, primitive, nl))
        return
      }
      if (primitive is Asn1Data) {
        val enc = primitive.value
        // The value bytes are read as a signed big-endian BigInteger, so a leading byte of 0x80 or
        // higher prints as negative.
        buffer.append(indent + "DER Enumerated(" + BigInteger(enc) + ")" + nl)
        return
      }
      if (primitive is Asn1External) {
        val external = primitive
        buffer.append(indent + "External " + nl)
        val tab = indent + "    "
        // The direct reference, indirect reference and encoded object are each printed only when
        // present. The encoding type and data are always printed.
        if (external.direct != null) {
          buffer.append(tab).append("Direct Reference: ").append(external.direct.oid).append(nl)
        }
        val ind = external.indirect
        if (ind != null) {
          buffer.append(tab).append("Indirect Reference: ").append(ind.toString()).append(nl)
        }
        val enc = external.encoded
        if (enc != null) {
          appendAsn1Dump(tab, enc, buffer)
        }
        buffer.append(tab).append("Encoding: ").append(external.encodingType).append(nl)
        appendAsn1Dump(tab, external.data, buffer)
        return
      }
      buffer.append(indent).append(primitive.toString()).append(nl)
    }

    /**
     * Releases every pooling-container listener attached to the views yielded by ViewDescendants.
     * Within each view, listeners are released from the last index to the first.
     */
    @JvmStatic
    fun disposePoolingContainers(view: View) {
      val iterator = buildIterator(ViewDescendants(view, null))
      while (iterator.hasNext()) {
        // A view without a holder receives a new, empty one as a tag side effect before its empty
        // list is walked.
        val listeners = getPoolingContainerListenerHolder(iterator.next() as View).listeners
        for (i in listeners.lastIndex downTo 0) {
          listeners[i].onRelease()
        }
      }
    }

    /**
     * Wraps the modifier in a graphics layer with no shape and a fixed flag value passed to the
     * layer builder.
     */
    @JvmStatic
    fun withDefaultGraphicsLayer(modifier: Modifier): Modifier {
      return androidx.compose.ui.graphics.GraphicsLayerModifierKt.OooO0OO(
              modifier,
              0f,
              0f,
              null,
              520191
      )
    }

    /**
     * Like withDefaultGraphicsLayer, but passes the shape and a different fixed flag value to the
     * builder.
     */
    @JvmStatic
    fun withGraphicsLayer(modifier: Modifier, shape: ShapeValue): Modifier {
      return androidx.compose.ui.graphics.GraphicsLayerModifierKt.OooO0OO(
              modifier,
              0f,
              0f,
              shape,
              518143
      )
    }

    /**
     * Looks for the first byteCount bytes of bytes in the source between fromIndex and toIndex. It
     * returns the match position, or -1 when the range is exhausted or upstream ends. Each miss
     * pulls up to 8192 more bytes from upstream into the source buffer and searches again.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun indexOfBytes(source: ByteSourceStream, bytes: ByteSourceBuffer, byteCount: Int, fromIndex: Long, toIndex: Long): Long {
      val count = byteCount.toLong()
      checkOffsetAndCount(bytes.size(), 0, count)
      // Searching a closed source is refused before any buffer access.
      if (source.closed) throw IllegalStateException("closed")

      var offset = fromIndex

      while (true) {
        val result = ByteSearch.indexOf(source.buffer, bytes, offset, toIndex, byteCount)
        if (result != -1L) return result

        // Not found in the buffered bytes: a match may still span the buffered end, so read more.
        val buffer = source.buffer
        val bufferSize = buffer.size
        // A match can still start in the last count - 1 buffered bytes. For example, with 100
        // bytes buffered and a 4-byte pattern, the next scan begins at 97.
        val nextOffset = bufferSize - count + 1L
        if (nextOffset >= toIndex) return -1L

        // Once the buffer already reaches toIndex, reading more cannot help. This loop tests
        // shrinking tail windows against the pattern down to lowest, and returns -1 when none
        // matches.
        if (bufferSize >= toIndex) {
          val lowest = Math.max(1L, bufferSize - toIndex + 1L).toInt()
          var recallEnd = Math.min(count, buffer.size - offset + 1L).toInt() - 1
          if (lowest > recallEnd) return -1L
          while (!buffer.rangeEquals(recallEnd, bytes, buffer.size - recallEnd)) {
            if (recallEnd == lowest) return -1L
            recallEnd--
          }
        }

        if (source.upstream.read(buffer, 8192L) == -1L) break
        // Taking the maximum keeps the scan from moving backwards over bytes already searched.
        offset = Math.max(offset, nextOffset)
      }
      return -1L
    }

    /**
     * Writes a one-byte tag followed by a four-byte int only when the value differs from its
     * default. The Long is narrowed with toInt, so bits above 32 are dropped.
     */
    @JvmStatic
    fun writeTaggedInt(tag: Int, v: Long, def: Long, buf: ByteBuf) {
      if (v != def) {
        buf.writeByte(tag)
        buf.writeInt(v.toInt())
      }
    }

    /**
     * Derives a MIME type from a path's extension. For example, /a/Photo.JPG?x=1#top is cut to
     * Photo.JPG, and the extension jpg is looked up.
     */
    @JvmStatic
    fun guessMimeType(path: String?): String? {
      if (StringUtils.isBlankOrNull(path)) return null
      val p = path!!
      // The fragment is stripped before the query, so a ? inside the fragment cannot cut the path
      // early.
      val hashIdx = p.indexOf('#')
      val noHash = if (hashIdx >= 0) p.substring(0, hashIdx) else p
      val qIdx = noHash.indexOf('?')
      val noQuery = if (qIdx >= 0) noHash.substring(0, qIdx) else noHash
      val slash = noQuery.lastIndexOf('/')
      val name = if (slash >= 0) noQuery.substring(slash + 1) else noQuery
      val dot = name.lastIndexOf('.')
      // A name ending in a dot, or with no dot at all, has no extension and yields null.
      val ext = if (dot >= 0 && dot + 1 < name.length) name.substring(dot + 1) else null
      if (StringUtils.isBlankOrNull(ext)) return null
      val e = ext!!.lowercase()
      // The app's own table wins, and the platform MimeTypeMap is only consulted when the table
      // has no entry.
      return MimeTypes.extensionToMimeType[e] as String? ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(e)
    }

    @JvmStatic
    fun getPoolingContainerListenerHolder(view: View): PoolingContainerHolder {
      // The holder is created lazily and stored as a view tag, so later calls on the same view
      // return the same holder.
      return view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerHolder?
              ?: PoolingContainerHolder().also { it -> view.setTag(R.id.pooling_container_listener_holder_tag, it) }
    }

    @JvmStatic
    fun initReferralPrefs(application: LGApplication) {
      val applicationContext = application.applicationContext
      referralPrefs = PrefsStore(applicationContext, "referral_install")
    }

    /**
     * Measures and places children along one axis. Unweighted children are measured first, in
     * order, and take space as they go. Whatever main-axis space is left is split among weighted
     * children in proportion to their weights, and the state object computes positions and places
     * everything.
     */
    @JvmStatic
    fun layoutWeightedChildren(
      state: WeightedLayoutScope,
      slotReservedSpace: Int,
      slotsPerLine: Int,
      axisSize: Int,
      crossAxisSize: Int,
      mainAxisSpacing: Int,
      scope: MeasureScope,
      measurables: List<*>,
      placeables: Array<Placeable?>,
      size: Int
    ): LayoutResult {
      val remainingSpacing = mainAxisSpacing.toLong()
      val mainAxisSizes = IntArray(size)
      var currentCrossAxisSize = 0
      var weightedElementsCount = 0
      var mainAxisOccupied = 0
      var previousMeasurableIndex = 0
      var totalWeight = 0.0f
      for (index in 0 until size) {
        val measurable = measurables[index] as LayoutWeightHolder
        val weight = StringUtils2.getFloatOrZero(StringUtils2.parseWeight(measurable))
        if (weight > 0.0f) {
          totalWeight += weight
          weightedElementsCount++
        } else {
          // Each unweighted child may use at most the space left after the earlier children, and
          // no less than 0. An unbounded axis stays unbounded.
          val remaining = axisSize - mainAxisOccupied
          var placeable = placeables[index]
          // A placeable supplied in advance is reused and not measured again.
          if (placeable == null) {
            val mainAxisMax =
                    if (axisSize == Int.MAX_VALUE) Int.MAX_VALUE else if (remaining < 0) 0 else remaining
            placeable = measurable.measure(state.createConstraints(0, mainAxisMax, crossAxisSize, false))
          }
          val childSize = state.mainAxisSize(placeable)
          val crossSize = state.crossAxisSize(placeable)
          mainAxisSizes[index] = childSize
          var spaceAfter = remaining - childSize
          if (spaceAfter < 0) {
            spaceAfter = 0
          }
          // The spacing after a child is cut to the space that remains. The last value is
          // remembered so it can be removed when no weighted children follow.
          previousMeasurableIndex = Math.min(mainAxisSpacing, spaceAfter)
          mainAxisOccupied += childSize + previousMeasurableIndex
          currentCrossAxisSize = Math.max(currentCrossAxisSize, crossSize)
          placeables[index] = placeable
        }
      }
      var weightedSize: Int
      if (weightedElementsCount == 0) {
        mainAxisOccupied -= previousMeasurableIndex
        weightedSize = 0
      } else {
        val totalSpacing = (weightedElementsCount - 1) * remainingSpacing
        // Weighted children share what is left of axisSize, or of slotReservedSpace when the axis
        // is unbounded. Only the gaps between weighted children are subtracted here, because gaps
        // after unweighted children are already counted.
        var currentWeight = (if (axisSize != Int.MAX_VALUE) axisSize else slotReservedSpace) - mainAxisOccupied - totalSpacing
        if (currentWeight < 0L) {
          currentWeight = 0L
        }
        // This is the size per unit of weight. For example, 10 pixels over weights 1, 1 and 1
        // gives about 3.333.
        val koef = currentWeight / totalWeight
        for (index in 0 until size) {
          val weight = StringUtils2.parseWeight(measurables[index] as LayoutWeightHolder)
          val weightSize = StringUtils2.getFloatOrZero(weight)
          // After this loop, currentWeight holds the pixels lost or gained by rounding each share.
          // In the example, 10 - 3 - 3 - 3 leaves 1.
          currentWeight -= Math.round(weightSize * koef).toLong()
        }
        var weightedPlaceablesIndex = 0
        for (index in 0 until size) {
          // After the first pass only weighted children can still have a null placeable, which the
          // check below enforces.
          if (placeables[index] == null) {
            val measurable = measurables[index] as LayoutWeightHolder
            val weight = StringUtils2.parseWeight(measurable)
            val childWeight = StringUtils2.getFloatOrZero(weight)
            if (!(childWeight > 0.0f)) {
              InlineChecks.throwIllegalState("All weights <= 0 should have placeables")
            }
            // The rounding remainder is handed out one pixel per child. In the example, the shares
            // become 4, 3 and 3, adding up to exactly 10.
            val sign = java.lang.Long.signum(currentWeight)
            currentWeight -= sign.toLong()
            val max = Math.max(0, Math.round(childWeight * koef) + sign)
            // When previousWeightedFlag is true or weight is null, the child must fill its share
            // exactly. Otherwise it may be anywhere from 0 up to its share.
            val mainBefore = if ((weight?.previousWeightedFlag ?: true) && max != Int.MAX_VALUE) max else 0
            val placeable = measurable.measure(state.createConstraints(mainBefore, max, crossAxisSize, true))
            val childSize = state.mainAxisSize(placeable)
            val crossSize = state.crossAxisSize(placeable)
            mainAxisSizes[index] = childSize
            weightedPlaceablesIndex += childSize
            currentCrossAxisSize = Math.max(currentCrossAxisSize, crossSize)
            placeables[index] = placeable
          }
        }
        // The weighted total is kept between 0 and the space left after unweighted children.
        weightedSize = (weightedPlaceablesIndex + totalSpacing).toInt()
        val maxWeightedSize = axisSize - mainAxisOccupied
        if (weightedSize < 0) {
          weightedSize = 0
        }
        if (weightedSize > maxWeightedSize) {
          weightedSize = maxWeightedSize
        }
      }
      val occupied = weightedSize + mainAxisOccupied
      // slotReservedSpace acts as the minimum main-axis size, and a nonnegative slotsPerLine acts
      // as the minimum cross-axis size.
      val mainAxisLayoutSize = Math.max(if (occupied < 0) 0 else occupied, slotReservedSpace)
      val crossAxisLayoutSize = Math.max(currentCrossAxisSize, Math.max(slotsPerLine, 0))
      val positions = IntArray(size)
      state.populateMainAxisPositions(mainAxisLayoutSize, scope, mainAxisSizes, positions)
      return state.placeHelper(placeables, scope, positions, mainAxisLayoutSize, crossAxisLayoutSize)
    }

    @JvmStatic
    fun shouldShowPlaceholder(holder: ColorHolder): Boolean {
      // Returns true only when the holder has preloaded items and either its parent has none (or
      // there is no parent) or the holder's value reports isMatrix.
      if (holder.preloadedItems != null) {
        val parent = holder.parent()
        if (parent?.preloadedItems == null || holder.value.isMatrix) {
          return true
        }
      }
      return false
    }

    @JvmStatic
    fun withScaledAlpha(color: Long, fraction: Float): Long {
      // A NaN fraction, or one of 1 or more, returns the colour unchanged. Otherwise the alpha is
      // multiplied, for example 0.8 at fraction 0.5 becomes 0.4.
      if (fraction.isNaN() || fraction >= 1f) return color
      val a = ColorUtils.alpha(color)
      return ColorUtils.copyWithAlpha(color, a * fraction)
    }

    @JvmStatic
    fun getDepth(node: DepthHolder?): Int {
      // A null node counts as depth 0, so every present node reports one more than its own depth
      // value.
      return if (node == null) 0 else node.depth() + 1
    }

    /**
     * Builds a lower-cased key of the form product_type_selected_plan. For example, code LG, a
     * normal paywall, the code year_trial and the plan p1 give lg_normal_year_trial_p1.
     */
    @JvmStatic
    fun buildProductKey(product: ProductKeyHolder, config: OfferConfigHolder): String? {
      val paywall = config.main
      val results = paywall.productCodes
      var department: String? = null
      iterate@ for (element in results) {
        // The first code matching _trial wins. Failing that, the first matching _discount, and
        // failing that, the first code. An empty list leaves selected null.
        if (AppHelpers.endsWith(element, "_trial", true)) {
          department = element
          break@iterate
        }
      }
      val selected =
        department
          ?: run {
            var conf: String? = null
            iterate@ for (element in results) {
              if (AppHelpers.endsWith(element, "_discount", true)) {
                conf = element
                break@iterate
              }
            }
            conf
          }
          ?: results.firstOrNull()
      if (StringUtils.isBlankOrNull(selected)) return null
      val offer = config.offer
      // A ProductType.NONE plan always uses the literal none, so its productCode is ignored.
      val plan = if (offer.plan == ProductType.NONE) "none" else offer.productCode
      if (StringUtils.isBlankOrNull(plan)) return null
      val type = if (paywall.highlight == PaywallMode.NORMAL) "normal" else "remove_ad"
      val formatted = "${product.code}_${type}_$selected" + "_" + plan
      return formatted.lowercase()
    }

    @JvmStatic
    fun formatApplicationSpecific(type: String, indent: String, application: Asn1Application, nl: String): String {
      val buffer = StringBuffer()
      val tagNo = application.tagNo
      if (application.isConstructed) {
        try {
          val sequence = Asn1Sequence.getInstance(application.contents())
          buffer.append(indent + type + " ApplicationSpecific[" + tagNo + "]" + nl)
          val elements = sequence.elements()
          while (elements.hasMoreElements()) {
            appendAsn1Dump(indent + "    ", elements.nextElement() as Asn1Object, buffer)
          }
        } catch (e: IOException) {
          // A parse failure is written into the output text and not rethrown, so callers always
          // receive a string.
          buffer.append(e)
        }
        return buffer.toString()
      }
      val octets = application.octets
      return indent + type + " ApplicationSpecific[" + tagNo + "] (" +
              String(HexCodec.encode(0, octets.size, octets)) + ")" + nl
    }

    @JvmStatic
    fun handleReferralIntent(activity: SplashActivity, intent: Intent?) {
      val prefs = referralPrefs
      if (prefs != null) {
        if (!prefs.prefs.getBoolean("roku_receiver_referral", false)) {
          val stats = AppStats.spUtils
          if (stats.prefs.getInt("SP_FIRST_OPEN_DAY", -1) < 0 && intent != null) {
            val viewIntent = intent.takeIf { "android.intent.action.VIEW" == it.action }
            if (viewIntent != null) {
              val uri = viewIntent.data
              if (uri != null && uri.host.equals("app-links.example", ignoreCase = true)) {
                val path = uri.path
                if (path != null && path.startsWith("/deeplink/roku_receiver")) {
                  val current = referralPrefs
                    ?: throw UninitializedPropertyAccessException("lateinit property spUtils has not been initialized")
                  current.putBoolean("roku_receiver_referral", true)
                }
              }
            }
          }
        }
        val latest = referralPrefs
        if (latest == null || !latest.prefs.getBoolean("roku_receiver_referral", false)) {
          val evaluated = referralPrefs
            ?: throw UninitializedPropertyAccessException("lateinit property spUtils has not been initialized")
          if (!evaluated.prefs.getBoolean("install_referrer_evaluated", false)) {
            val marker = referralPrefs
              ?: throw UninitializedPropertyAccessException("lateinit property spUtils has not been initialized")
            // The evaluated marker is stored before the read starts, so the referrer is requested
            // at most once per stored preferences, whatever the read's outcome.
            marker.putBoolean("install_referrer_evaluated", true)
            InstallReferrerUploader.readReferrerForAttribution(activity, ReferrerResultCallback(8))
            return
          }
        }
      }
    }

    @JvmStatic
    fun colorToRgbaString(color: Int): String {
      val r = android.graphics.Color.red(color)
      val g = android.graphics.Color.green(color)
      val b = android.graphics.Color.blue(color)
      val a = android.graphics.Color.alpha(color) / 255.0
      return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a)
    }

    @JvmStatic
    fun setTextAlpha(paint: TextPaint, alpha: Float) {
      // NaN leaves the paint unchanged. Other values are clamped to 0 to 1, scaled to 255 and
      // rounded, so 0.5 becomes 128.
      if (alpha.isNaN()) return
      val a255 = (if (alpha < 0f) 0f else alpha).let { if (it > 1f) 1f else it } * 255f
      paint.setAlpha(a255.roundToInt())
    }

    @JvmStatic
    fun createExecutor(maxThreads: Int, keepAlive: Long, namePrefix: String): ExecutorHolder {
      val threadFactory = NamedThreadFactory(namePrefix)
      val keepAliveSeconds = DurationValue.toLong(keepAlive, TimeScale.SECONDS)
      val executor = ThreadPoolExecutor(
              maxThreads,
              maxThreads,
              keepAliveSeconds,
              TimeUnit.SECONDS,
              LinkedBlockingQueue(),
              threadFactory
      )
      return ExecutorHolder(executor, threadFactory)
    }
  }
}
