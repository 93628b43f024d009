/*
 * Shows the pager when isHorizontalPager is true; otherwise hides it while keeping its layout
 * space.
 */
package app.cast.ui

import android.view.View
import androidx.viewpager.widget.ViewPager

class PagerVisibility(@JvmField val isHorizontalPager: Boolean) : (ViewPager) -> Unit {
    override fun invoke(pager: ViewPager) {
        val view: View = pager
        view.visibility = if (isHorizontalPager) View.VISIBLE else View.INVISIBLE
    }
}
