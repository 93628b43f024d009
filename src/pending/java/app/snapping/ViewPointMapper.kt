/*
 * Keeps two fields whose types depend on which constructor built the object. The single-array
 * constructor supports building a view-to-window transform. The measurement constructor supports
 * returning an updated copy of an entry. The pager constructor stores a pager state and bound
 * selector, matching the casts in the snapping code. Each method casts the fields to its own
 * types, so it works only on instances from the matching constructor.
 */
package app.snapping

import android.graphics.Matrix
import android.view.View
import android.view.ViewParent
import app.anim.MatrixConversions
import app.bounds.SnapBoundSelector
import app.drawing.MatrixUtils
import app.graphics.MatrixOps
import app.graphics.ViewMatrixCalculator
import app.layout.PagerSnapConfig
import app.layout.PagerState
import com.google.android.gms.internal.measurement.o0000_2
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzg

/**
 * Holds two values whose meaning depends on the constructor used: a measurement
 * entry and its key, a pager state and its bound selector, or a scratch matrix
 * and a scratch position array.
 */
class ViewPointMapper : o0000_2, ViewMatrixCalculator {
    @JvmField
    val matrix: Any

    @JvmField
    val tmpArr: Any

    constructor(measurement: zzg, key: String) {
        matrix = measurement
        tmpArr = key
    }

    /**
     * Resets the accumulated array and then applies the view's full ancestor chain into it.
     */
    override fun mapPoints(view: View, points: FloatArray) {
        MatrixUtils.reset(points)
        mapPointsInView(view, points)
    }

    /**
     * Recurses up to the root first, so ancestor transforms are applied before the view's own.
     * Each View level adds a translation by minus its scroll and then by its left/top. The top
     * view uses its window location instead of left/top.
     */
    fun mapPointsInView(view: View, points: FloatArray) {
        val parent: ViewParent? = view.parent
        val hasViewParent = parent is View
        val tmpMatrix = matrix as FloatArray
        if (hasViewParent) {
            mapPointsInView(parent as View, points)
            val dx: Float = -view.scrollX.toFloat()
            val dy: Float = -view.scrollY.toFloat()
            MatrixUtils.reset(tmpMatrix)
            MatrixUtils.translate(tmpMatrix, dx, dy)
            MatrixOps.multiply(points, tmpMatrix)
            val left: Float = view.left.toFloat()
            val top: Float = view.top.toFloat()
            MatrixUtils.reset(tmpMatrix)
            MatrixUtils.translate(tmpMatrix, left, top)
            MatrixOps.multiply(points, tmpMatrix)
        } else {
            val position = tmpArr as IntArray
            view.getLocationInWindow(position)
            val dx: Float = -view.scrollX.toFloat()
            val dy: Float = -view.scrollY.toFloat()
            MatrixUtils.reset(tmpMatrix)
            MatrixUtils.translate(tmpMatrix, dx, dy)
            MatrixOps.multiply(points, tmpMatrix)
            val left: Float = position[0].toFloat()
            val top: Float = position[1].toFloat()
            MatrixUtils.reset(tmpMatrix)
            MatrixUtils.translate(tmpMatrix, left, top)
            MatrixOps.multiply(points, tmpMatrix)
        }
        // The view's own matrix, for example rotation or scale, is applied last and only when it
        // is not identity.
        val viewMatrix: Matrix = view.matrix
        if (!viewMatrix.isIdentity) {
            MatrixConversions.copyValues(viewMatrix, tmpMatrix)
            MatrixOps.multiply(points, tmpMatrix)
        }
    }

    /**
     * Copies the stored entry and sets the stored key to the given value on the copy, leaving the
     * stored entry as it was.
     */
    override fun OooO0Oo(value: zzao): zzg {
        val copy = (matrix as zzg).OooO0OO()
        copy.OooO0o(tmpArr as String, value)
        return copy
    }

    constructor(pagerState: PagerState, boundSelector: SnapBoundSelector, config: PagerSnapConfig) {
        matrix = pagerState
        tmpArr = boundSelector
    }

    /**
     * The two-int array receives getLocationInWindow results for the top-level view.
     */
    constructor(matrix: FloatArray) {
        this.matrix = matrix
        tmpArr = IntArray(2)
    }
}
