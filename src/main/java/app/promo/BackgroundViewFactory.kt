/*
 * Builds a plain View for a given Context whose background is the stored drawable resource.
 */
package app.promo

import android.content.Context
import android.view.View

class BackgroundViewFactory(
    private val backgroundResId: Int
) : (Context) -> View {
    override fun invoke(context: Context): View =
        View(context).apply {
            setBackgroundResource(backgroundResId)
        }
}
