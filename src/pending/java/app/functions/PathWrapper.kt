/*
 * Adapts one untyped target to several roles, with each method casting it to what it needs: a size
 * modifier node for size, a path host holder for the path calls, an IntArray for locationJson and
 * a Vector2 for get. The constructor therefore decides which methods can be used, and the others
 * fail with a ClassCastException. Path calls all go through the holder's builder, and addRect also
 * rewrites the holder's packed size.
 */
package app.functions

import dramerex.pe2
import android.view.View
import app.cast.store.ExtraStore
import app.compose.Entry
import app.compose.FallbackKey
import app.compose.NodeKey
import app.compose.SizeModifierNode
import app.graphics.Color2
import app.graphics.PathSegment
import app.graphics.PathSink
import app.graphics.Preconditions2
import app.path.PathHost
import org.json.JSONObject

class PathWrapper(
    @JvmField val target: Any,
) : ComponentSource, PathSink {
    // 16L counts as "not set" and falls through to the next source.
    override fun size(): Long {
        // Tries the measured size first, then the value stored under NodeKey.Default, then the
        // packed value of the Color2 stored under FallbackKey.Default.
        val node = target as SizeModifierNode
        val measured = node.measureScope.size()
        if (measured != 16L) {
            return measured
        }
        val entry = ExtraStore.get(node, NodeKey.Default) as Entry?
        if (entry != null) {
            val modified = entry.value
            if (modified != 16L) {
                return modified
            }
        }
        val color = ExtraStore.get(node, FallbackKey.Default) as Color2
        return color.packed
    }

    fun addPath(segment: PathSegment) {
        val holder = target as PathHost.Holder
        holder.builder().addPath(segment)
    }

    fun addArc(
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        flag: Int,
    ) {
        val holder = target as PathHost.Holder
        holder.builder().addArc(x, y, width, height, flag)
    }

    fun addRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        val holder = target as PathHost.Holder
        val builder = holder.builder()
        // Width and height are the holder's size less the insets: a 100 by 50 size with left and
        // right 10 and top and bottom 5 gives 80 by 40.
        val width = Float.fromBits((holder.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((holder.size() and 0xffffffffL).toInt()) - (bottom + top)
        // Packs width into the high and height into the low 32 bits.
        val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // The negated comparisons also reject NaN, which fails every >= test.
        if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f) ||
            !(Float.fromBits((packed and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            Preconditions2.fail("Width and height must be greater than or equal to zero")
        }
        holder.setSize(packed)
        builder.moveTo(left, top)
    }

    fun moveTo(
        x: Float,
        y: Float,
    ) {
        val holder = target as PathHost.Holder
        holder.builder().moveTo(x, y)
    }

    fun transformAround(
        translateX: Float,
        translateY: Float,
        origin: Long,
    ) {
        val holder = target as PathHost.Holder
        val builder = holder.builder()
        // The origin's high 32 bits hold x and its low bits hold y; origin (3, 4) gives moveTo(3,
        // 4), then the translation, then moveTo(-3, -4).
        val anchorX = Float.fromBits((origin shr 32).toInt())
        val anchorY = Float.fromBits((origin and 0xffffffffL).toInt())
        builder.moveTo(anchorX, anchorY)
        builder.translate(translateX, translateY)
        builder.moveTo(-anchorX, -anchorY)
    }

    fun locationJson(view: View?): JSONObject {
        if (view == null) {
            return pe2.a(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        val location = target as IntArray
        // Writes the screen x and y into the shared target array, so each call overwrites the
        // previous result.
        view.getLocationOnScreen(location)
        return pe2.a(location[0], location[1], width, height)
    }

    override fun get(index: Int): VectorValue = target as Vector2

    constructor() : this(IntArray(2))

    constructor(x: Float, y: Float) : this(Vector2(x, y, 0.01f))
}
