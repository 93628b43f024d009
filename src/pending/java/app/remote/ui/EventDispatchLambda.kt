/*
 * Packs several unrelated callbacks into one function object: kind picks the branch and fixes how
 * first, second and the argument are cast, so a mismatched combination throws ClassCastException
 * when invoked. Side-effect branches return Unit, while kind 5 and any other kind return the
 * forwarded call's result.
 */
package app.remote.ui

import android.widget.FrameLayout
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.receiver.roku.RokuViewTask
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.sm
import device.DeviceController
import gestures.DragNode
import gestures.DragSignal
import app.callback.DragTracker
import app.callback.ScrollScale
import app.dispatch5.ContentMeasurePolicy
import measure.MeasureSupport
import state.ValueHolder
import support.ClosableHandle
import app.ui4.MainThread

class EventDispatchLambda(private val kind: Int, private val first: Any,private val second: Any): (Any?)-> Any? {
    override fun invoke(p1: Any?): Any? {
        var f=true
        when(kind){
            0 -> { with(p1 as ContentDrawScope) {
                    drawContent()
                    drawPath(first as Path, second as Brush)
                }

            }


            1 -> {
                // Keeps only the velocity component along the drag axis, so (3, 4) becomes (3, 0)
                // for a horizontal node and (0, 4) otherwise.
                val velocity: Offset = (p1 as DragSignal.Payload).value
                (first as ScrollScale).scrollDelta(1,
                    if ((second as DragNode).orientation == DragTracker.Horizontal) velocity.copy(y = 0.0f)
                    else velocity.copy(x = 0.0f)
                )
            }
            2 -> with(p1 as Placeable.PlacementScope) {
                // Each pair is placed at its lambda's offset, or at IntOffset.Zero when the lambda
                // is null; a null result from measureAll places nothing.
                MeasureSupport.measureAll(
                    (first as List<*>),
                    (second as ContentMeasurePolicy).visibleState
                )?.forEach {
                    val pair = it as Pair<*, *>
                    val placeable = pair.first as Placeable
                    val position = pair.second as (() -> IntOffset)?
                    placeable.place(position?.invoke() ?: IntOffset.Zero)
                }
            }
            // Runs first, then closes the handle unless second is non-null and returns false; with
            // a null second the handle is always closed.
            3-> {
                p1 as ClosableHandle
                (first as () -> Unit).invoke()
                (second as(() -> kotlin.Boolean)?).let {
                    if (it != null) f = it.invoke()
                }
                if (f)p1.close()
            }
            // Binds only when the fragment's activity is a MediaBrowseActivity; a null or other
            // activity leaves the layout unbound.
            4 -> {
                p1 as FrameLayout
                ((second as ValueHolder<*>).value as Number).toLong()
                (first as GridItemFragment).activity.let {
                    if (it is MediaBrowseActivity) it else null
                }?.bindSlot(first, p1)
            }
            5 -> return g0.b(first as p1, second as g0, p1 as pb)
            6->{
                // Any value except -1 sends the request, while -1 instead posts a RokuViewTask to
                // the main thread after 200 ms.
                if (-1 != p1 as Int)

                    DeviceController.sendRequest(first as String, second as String)
                else
                    MainThread.mainHandler.postDelayed(RokuViewTask(4), 200L)
            }
            else->{
                return Hd.a(first as Hd, second as sm, p1 as InMobiNative)
            }

        }
        return Unit
    }
}
