package app.callbacks

import app.math.ColorPoint
import app.node.MatrixState
import app.cast.compose.PathStyle

/**
 * Converts packed positions between the activeNode and fallbackNode coordinates. Each position
 * holds x as Float bits in the high 32 bits and y in the low 32 bits.
 */
class OffsetBounds(fallbackNode: MatrixState?, val sizeSpec: PathStyle) {
  var activeNode: MatrixState? = null

  var fallbackNode: MatrixState? = fallbackNode

  // Clamps the packed position into the bounds of the active node as seen from the fallback node
  fun coerceInBounds(position: Long): Long {
    // Bounds fall back to Zero when there is no active node, it is detached, or fallbackNode is
    // null. Both coordinates are then clamped to Zero's edges.
    val bounds: ColorPoint = activeNode?.let { node ->
      if (node.isAttached()) fallbackNode?.boundingBoxOf(node, true) else ColorPoint.Zero
    } ?: ColorPoint.Zero

    val x = Float.fromBits((position shr 32).toInt())
    val clampedX = if (x < bounds.left) bounds.left else if (x > bounds.right) bounds.right else x
    val y = Float.fromBits((position and 0xffffffffL).toInt())
    val clampedY = if (y < bounds.top) bounds.top else if (y > bounds.bottom) bounds.bottom else y
    return (clampedX.toRawBits().toLong() shl 32) or (clampedY.toRawBits().toLong() and 0xffffffffL)
  }

  /**
   * Returns nodeKey unchanged unless both nodes exist and are attached.
   */
  fun applyActiveNode(nodeKey: Long) = activeNode?.takeIf { it.isAttached() }
    ?.let { node ->
      fallbackNode?.takeIf { it.isAttached() }?.let { fallback ->
        node.positionOf(fallback, nodeKey)
      }
    } ?: nodeKey

  fun applyFallbackNode(nodeKey: Long) = activeNode?.takeIf { it.isAttached() }
    ?.let { node ->
      fallbackNode?.takeIf { it.isAttached() }?.let { fallback ->
        fallback.positionOf(node, nodeKey)
      }
    } ?: nodeKey

  /**
   * Clamping is applied only when mayExceedBounds is set. Otherwise left is converted as given.
   */
  fun findIndex(left: Long, mayExceedBounds: Boolean) = applyActiveNode(
    if (mayExceedBounds) coerceInBounds(left) else left).let { sizeSpec.paragraphs.offsetForPosition(it) }

  /**
   * The position is clamped first, so an outside point is tested at the nearest edge. Example: x =
   * 5 on a line spanning 0..120 is inside, while x = 130 is not.
   */
  fun isWithinBounds(left: Long) = applyActiveNode(coerceInBounds(left)).let { adjustedLeft ->
    val line = sizeSpec.paragraphs.lineForVerticalPosition(Float.fromBits((adjustedLeft and 0xffffffffL).toInt()))
    val x = Float.fromBits((adjustedLeft shr 32).toInt())
    x >= sizeSpec.lineLeft(line) && x <= sizeSpec.lineRight(line)
  }
}
