package app.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper

/**
 * Paints views tagged as loading placeholders with the wrapper's placeholder color.
 */
internal class LoadingPlaceholderAction(val state: LoadingAnimationWrapper) : (View) -> Unit {

    override fun invoke(view: View) {
        // Only a tag equal to this string matches; other views keep their background.
        if ("loadingPlaceholder" == view.tag) {
            view.background = ColorDrawable(state.placeholderColor)
        }
    }
}
