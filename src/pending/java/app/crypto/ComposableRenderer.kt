/*
 * Gathers static helpers for stacked text drawing, cursor bounds, packed range arithmetic, card
 * padding, serializer descriptor unwrapping, canvas clipping and exception throwing, alongside a
 * class whose behaviour is picked by an integer kind. The kind is fixed at construction and only
 * steers the value getter, with ready-made shared instances for kinds 19 to 27. drawGroup saves
 * the canvas, stacks the parts of a multi-part layout vertically, either through drawChildren or
 * with one shader sized to the whole group, then restores it. setMaxElevation first brings the
 * rounded background delegate up to date and only then derives the view's padding from it. The
 * remaining overrides answer with fixed values whatever input they get.
 */
package app.crypto

import amounts.AmountSource
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.layout.Placeable
import androidx.media3.decoder.DecoderInputBuffer
import card.CardHost
import card.RoundedBackground
import card.ShadowBackground
import collections.EmptyItems
import com.google.android.gms.internal.ads_identifier.zzh
import com.google.android.gms.internal.base.zal
import com.google.android.gms.internal.gtm.zzvc
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahz
import com.google.android.gms.internal.measurement.zzaia
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.measurement.internal.zzfy
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import drawing.DrawMode
import format.FormatCarrier
import geometry.Bounds
import graphics.Brush
import graphics.DrawCanvas
import graphics.FixedShaderBrush
import graphics.Image
import graphics.Images
import graphics.ShadingBrush
import graphics.SolidBrush
import graphics.TextShadow
import graphics.TileModes
import input.MappedText
import io.netty.buffer.ByteBuf
import kotlinx.serialization.internal.o00000O_2
import media.SampleSource
import modules.TypeRegistry
import nodes.Node
import offsets.OffsetConstants
import providers.Provider2
import style.Decoration
import text.LayoutResult
import text.MultiLayout
import text.Ranges
import textrange.TextRanges
import types.TypeRef
import units.CursorDefaults
import values.ValueSource

/**
 * kind is read only by OooO00o(): 19 to 26 each have their own branch, and any other value, 27
 * included, takes the final branch.
 */
class ComposableRenderer(@JvmField val kind: Int) :
    ValueSource,
    zzvc,
    SampleSource,
    AmountSource,
    zzh,
    zal,
    Provider2 {

    /**
     * Nine shared instances, one per kind from 19 to 27, so callers need not construct their own.
     */
    companion object {
        @JvmField val KIND_19 = ComposableRenderer(19)
        @JvmField val KIND_20 = ComposableRenderer(20)
        @JvmField val KIND_21 = ComposableRenderer(21)
        @JvmField val KIND_22 = ComposableRenderer(22)
        @JvmField val KIND_23 = ComposableRenderer(23)
        @JvmField val KIND_24 = ComposableRenderer(24)
        @JvmField val KIND_25 = ComposableRenderer(25)
        @JvmField val KIND_26 = ComposableRenderer(26)
        @JvmField val KIND_27 = ComposableRenderer(27)
        @JvmStatic fun isZero(n: Int): Boolean = n == 0
        // Writes the tag and the first value only when the two values differ.
        @JvmStatic fun writeLongDiff(v: Int, old: Long, new: Long, ch: ByteBuf) {
            // Only the low 32 bits of old are written, as an int.
            if (old != new) { ch.writeByte(v); ch.writeInt(old.toInt()) }
        }
        @JvmStatic fun setHintFromParent(conn: InputConnection?, outAttrs: EditorInfo, self: TextView) {
            // Does nothing when there is no connection or a hint is already set, so a hint set on
            // the editor itself takes priority over any ancestor's.
            if (conn == null || outAttrs.hintText != null) return
            var parent: ViewParent? = self.parent
            // The walk stops at the first parent that is not a View, so only ancestors inside the
            // view tree are asked; the nearest HintedLayout wins.
            while (parent is View) {
                if (parent is HintedLayout) { outAttrs.hintText = (parent as HintedLayout).hintText(); return }
                parent = parent.parent
            }
        }
        @JvmStatic fun unwrapCardDelegate(view: CardHost): RoundedBackground =
            (view as CardView.OooO00o).OooO00o as RoundedBackground
        @JvmStatic fun clipOutRect(canvas: Canvas, rect: RectF): Boolean = canvas.clipOutRect(rect)
        @JvmStatic fun throwIndexOutOfBounds(name: String): Nothing = throw IndexOutOfBoundsException(name)
        @JvmStatic fun layoutRange(scope: Placeable.OooO00o_2, index: Int, editProvider: MappedText, state: LayoutResult?, reverse: Boolean, totalSize: Int): Bounds {
            // The index is mapped through the offset map before the layout is asked for its cursor
            // rect; with no layout result the box is Bounds.ZERO.
            val box = if (state != null) state.cursorRect(editProvider.offsetMap.toTransformed(index)) else Bounds.ZERO
            val size = scope.o00oO0O(CursorDefaults.thickness)
            // When reverse is set the cursor is mirrored across totalSize. Example: totalSize 100,
            // box.left 10, width 2 gives start 88 and end 90, whereas without reverse it gives
            // start 10 and end 12.
            val start = if (reverse) totalSize - box.left - size else box.left
            val end = if (reverse) totalSize - box.left else start + size
            return Bounds(start, box.top, end, box.bottom)
        }
        /**
         * Returns 0 for null and otherwise one more than node.count().
         */
        @JvmStatic fun childCountOrZero(node: Node?): Int = if (node == null) 0 else node.count() + 1
        @JvmStatic fun requireArg(msg: String): Nothing = throw IllegalArgumentException(msg)
        @JvmStatic fun throwIllegalState(msg: String): Nothing = throw IllegalStateException(msg)
        @JvmStatic fun clipOutRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float): Boolean = canvas.clipOutRect(left, top, right, bottom)
        @JvmStatic fun packIntWithZero(v: Int): Long {
            val base = OffsetConstants.DEFAULT
            // Puts v in the high 32 bits and leaves the low 32 bits zero; for example, 1 becomes
            // 0x1_0000_0000.
            return (v.toLong() shl 32) or (0L and 0xffffffffL)
        }
        @JvmStatic fun pushDescriptor(desc: Descriptor, trail: TypeRegistry): Descriptor? {
            // The lookup runs only when unwrapDescriptor finds a type, and it is passed an empty
            // item list.
            unwrapDescriptor(desc)?.let { trail.lookup(it, EmptyItems.INSTANCE) }
            return null
        }
        @JvmStatic fun unwrapDescriptor(desc: Descriptor): TypeRef? {
            if (desc is ContextualDescriptor) return desc.type
            // Wrapper descriptors are unwrapped recursively until a contextual descriptor yields
            // its type; any other descriptor ends the chain with null.
            if (desc is o00000O_2) return unwrapDescriptor(desc.`getOriginal$kotlinx_serialization_core`())
            return null
        }
        @JvmStatic fun createBitmapShader(bitmap: Image): BitmapShader =
            BitmapShader(Images.toBitmap(bitmap), TileModes.toAndroid(0), TileModes.toAndroid(0))
        @JvmStatic fun clipOutRect(canvas: Canvas, rect: Rect): Boolean = canvas.clipOutRect(rect)
        @JvmStatic fun drawGroup(
            group: MultiLayout,
            pb: DrawCanvas,
            brush: Brush,
            alpha: Float,
            style: TextShadow?,
            blendMode: Decoration?,
            reverseScrolling: DrawMode?
        ) {
            // The save here is paired with the restore at the end, so the per-part translations
            // made below do not leak to the caller.
            pb.save()
            val children = group.parts
            // With a single part, or a solid brush, there is no gradient to spread across parts,
            // so each part is painted with the brush as is.
            if (children.size <= 1) {
                drawChildren(group, pb, brush, alpha, style, blendMode, reverseScrolling)
            } else if (brush is SolidBrush) {
                drawChildren(group, pb, brush, alpha, style, blendMode, reverseScrolling)
            } else if (brush is ShadingBrush) {
                var totalHeight = 0.0f
                var maxWidth = 0.0f
                children.forEach {
                    totalHeight += it.layout.height()
                    maxWidth = Math.max(maxWidth, it.layout.width())
                }
                // The shader covers all parts: width in the high 32 bits, height in the low 32 bits.
                val shader: Shader = brush.createShader((java.lang.Float.floatToRawIntBits(maxWidth).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(totalHeight).toLong() and 0xffffffffL))
                val matrix = Matrix()
                shader.getLocalMatrix(matrix)
                // After each part is painted, the canvas moves down by that part's height and
                // setTranslate replaces the shader's local matrix with a shift of minus that same
                // height.
                children.forEach {
                    it.layout.paint(pb, FixedShaderBrush(shader), alpha, style, blendMode, reverseScrolling)
                    pb.translate(0.0f, it.layout.height())
                    matrix.setTranslate(0.0f, -it.layout.height())
                    shader.setLocalMatrix(matrix)
                }
            } else throw NoWhenBranchMatchedException()
            pb.restore()
        }
        @JvmStatic fun clipOutRect(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int): Boolean = canvas.clipOutRect(left, top, right, bottom)
        @JvmStatic fun drawChildren(
            group: MultiLayout,
            pb: DrawCanvas,
            brush: Brush,
            alpha: Float,
            style: TextShadow?,
            blendMode: Decoration?,
            reverseScrolling: DrawMode?
        ) {
            // Each part is painted and then the canvas moves down by its height, so the parts
            // stack top to bottom. The canvas is left translated by the total height, which is why
            // drawGroup wraps this call in save and restore.
            group.parts.forEach {
                it.layout.paint(pb, brush, alpha, style, blendMode, reverseScrolling)
                pb.translate(0.0f, it.layout.height())
            }
        }
        @JvmStatic fun clipOutPath(canvas: Canvas, path: Path): Boolean = canvas.clipOutPath(path)
        // Adjusts the first range for the removal of the second one.
        @JvmStatic fun intersectRange(spec1: Long, spec2: Long): Long {
            // Despite its name, size holds the end (max) of the first range, and that is what gets
            // packed as the second value.
            var min = Ranges.min(spec1)
            var size = Ranges.max(spec1)
            if (Ranges.min(spec2) < Ranges.max(spec1) && Ranges.min(spec1) < Ranges.max(spec2)) {
                // The second range covers the first, so the first collapses to an empty range at
                // the second's start.
                if (Ranges.min(spec2) <= Ranges.min(spec1) && Ranges.max(spec1) <= Ranges.max(spec2)) {
                    min = Ranges.min(spec2)
                    size = min
                } else if (Ranges.min(spec1) <= Ranges.min(spec2) && Ranges.max(spec2) <= Ranges.max(spec1)) {
                    // The second range lies inside the first, so only the end moves back. Example:
                    // min 10 max 20 minus min 12 max 15 gives min 10 max 17.
                    size -= Ranges.length(spec2)
                } else if (min >= Ranges.max(spec2) || Ranges.min(spec2) > min) {
                    // Partial overlap with the second range starting after the first does, so the
                    // end is cut to the second range's start. Example: min 10 max 20 minus min 15
                    // max 25 gives min 10 max 15.
                    size = Ranges.min(spec2)
                } else {
                    // Partial overlap from the left. Example: min 10 max 20 minus min 5 max 15
                    // gives min 5 and end 20 minus 10, so max 10.
                    min = Ranges.min(spec2)
                    size -= Ranges.length(spec2)
                }
            } else if (size > Ranges.min(spec2)) {
                min -= Ranges.length(spec2)
                size -= Ranges.length(spec2)
            }
            return TextRanges.pack(min, size)
        }
        @JvmStatic fun throwNoSuchElement(msg: String): Nothing = throw NoSuchElementException(msg)
    }

    fun setMaxElevation(view: CardHost, elevation: Float) {
        val delegate = unwrapCardDelegate(view)
        view as CardView.OooO00o
        val useCompat = view.`this$0`.useCompatPadding
        val cardView = view.`this$0`
        val preventOverlap = cardView.preventCornerOverlap
        // The delegate is changed, its bounds recomputed and the drawable invalidated only when
        // the elevation or either inset flag differs from what it already holds.
        if (elevation != delegate.padding || delegate.insetForPadding != useCompat || delegate.insetForRadius != preventOverlap) {
            delegate.padding = elevation
            delegate.insetForPadding = useCompat
            delegate.insetForRadius = preventOverlap
            delegate.updateBounds(null)
            delegate.invalidateSelf()
        }
        // Without compat padding the view gets zero padding on all four sides.
        if (!cardView.useCompatPadding) {
            view.OooO00o(0, 0, 0, 0)
            return
        }
        // The padding is read back from the delegate after the update above, so it reflects the
        // new elevation.
        val elev = unwrapCardDelegate(view).padding
        val max = unwrapCardDelegate(view).radius
        // Both paddings are rounded up with ceil. Despite the names, left holds the horizontal
        // value and right the vertical one, passed in the first and third places and the second
        // and fourth places respectively.
        val left = Math.ceil(ShadowBackground.horizontalPadding(elev, max, cardView.preventCornerOverlap).toDouble()).toInt()
        val right = Math.ceil(ShadowBackground.verticalPadding(elev, max, cardView.preventCornerOverlap).toDouble()).toInt()
        view.OooO00o(left, right, left, right)
    }

    fun throwNullPointer() { throw NullPointerException() }

    /**
     * Kinds 19 to 25 read from the instance returned by zzags.Oooo0.get(), and kind 26 from
     * zzaif.Oooo0.get(). The results for 23 and 25 are converted to Int.
     */
    override fun OooO00o(): Any = when (kind) {
        19 -> { val definitions = zzfy.OooO00o_5; zzags.Oooo0.get().OooO0O0() }
        20 -> { val definitions = zzfy.OooO00o_5; zzags.Oooo0.get().Oooooo() }
        21 -> { val definitions = zzfy.OooO00o_5; zzags.Oooo0.get().OooO0o() }
        22 -> { val definitions = zzfy.OooO00o_5; zzags.Oooo0.get().OooOo() }
        23 -> { val definitions = zzfy.OooO00o_5; zzags.Oooo0.get().OooO().toInt() }
        24 -> { val definitions = zzfy.OooO00o_5; zzags.Oooo0.get().Oooo0o() }
        25 -> { val definitions = zzfy.OooO00o_5; zzags.Oooo0.get().OooooO0().toInt() }
        26 -> { val definitions = zzfy.OooO00o_5; zzaif.Oooo0.get().OooO0Oo() }
        else -> {
            // Every kind not matched above, 27 included, reads through zzahz after a cast to
            // zzaia, which throws ClassCastException if the object has another type.
            val enabled = (zzahz.Oooo0.Oooo00o.Oooo00o as zzaia).OooO00o()
            enabled
        }
    }

    override fun readData(to: FormatCarrier, from: DecoderInputBuffer, depth: Int): Int {
        // Sets the buffer's Oooo00o field to 4 and returns -4 on every call, whatever the carrier
        // or depth.
        from.Oooo00o = 4
        return -4
    }

    /**
     * These overrides return fixed answers: ready is always true, skipData skips nothing, and the
     * amount is always 1.
     */
    override fun getType(): String = ""
    override fun maybeThrowError() {}
    override fun isReady(): Boolean = true
    override fun skipData(position: Long): Int = 0
    override fun getAmount(): Int = 1
}
