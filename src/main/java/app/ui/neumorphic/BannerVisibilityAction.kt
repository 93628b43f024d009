/*
 * Serves as one callback whose variant picks the target: variant 0 fades a graphics layer to alpha
 * 0.55 when dimmed, and any other variant makes a ViewPager visible when the flag is set and
 * invisible otherwise.
 */
package app.ui.neumorphic

import android.view.View
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.viewpager.widget.ViewPager

class BannerVisibilityAction(
    @JvmField val dimmed: Boolean,
    @JvmField val variant: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (this.variant) {
            0 -> {
                // Graphics layer: lower the alpha when the flag is set
                val scope = o as GraphicsLayerScope
                scope.alpha = if (this.dimmed) 0.55f else 1.0f
            }
            else -> {
                // A non-zero variant casts its argument to ViewPager, so any other argument throws
                // ClassCastException.
                val view: View = o as ViewPager
                view.visibility = if (this.dimmed) View.VISIBLE else View.INVISIBLE
            }
        }
        return Unit
    }
}
