/*
 * Each call creates a new plain View from the given Context and gives it the background resource
 * fixed at construction.
 */
package app.settings.ui

import android.content.Context
import android.view.View

internal class BackgroundResourceViewFactory(private val backgroundResId: Int) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        return View(context).apply {
            setBackgroundResource(backgroundResId)
        }
    }
}
