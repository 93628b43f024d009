/*
 * Ties the toolbar title and the site navigation view to the app bar's collapse. Progress is the
 * scroll offset divided by the URL bar's height less 10dp. The title's alpha is one minus
 * progress, and the navigation's start margin is progress times the back button's width.
 */
package app.cast2

import android.view.ViewGroup
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.google.android.material.appbar.AppBarLayout
import android.util.TypedValue
import kotlin.math.abs

class AppBarOffsetListener(private val activity: WebBrowseActivity) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 这个偏移量是负数，因此取绝对值
        val offset = abs(verticalOffset)
        val height = activity.binding.barUrl.height.toFloat()

        // 被折叠的高度
        // 10dp 优先取资源 dimen/dp_10.0，找不到时再换算
        val context = LGApplication.getAppContext()
        val identifier = context.resources.getIdentifier(context.packageName + ":dimen/dp_10.0", "dimen", null)
        val collapsedHeight = height - (if (identifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.resources.displayMetrics) else context.resources.getDimension(identifier))

        // Example: a 130px bar with 10dp at 30px gives a collapsedHeight of 100, so an offset of
        // 50 gives percent 0.5, alpha 0.5 and a margin of half the back button's width.
        val percent = offset / collapsedHeight
                if (1-percent == activity.binding.toolbarText.alpha){
                    return
                }
                var alpha = 1-percent
                // This also catches the negative values that appear once the offset passes
                // collapsedHeight.
                if(alpha<0.1f)
                    alpha = 0f
                activity.binding.toolbarText.alpha =alpha
                val variable = activity.binding.siteNavigation
                val group = variable.layoutParams as ViewGroup.MarginLayoutParams
                group.marginStart = (activity.binding.ivBack.width*percent).toInt()
                variable.layoutParams = group
    }
}
