/*
 * Same Context-to-View function: every invocation builds a fresh View and sets the stored
 * background resource on it.
 */
package app.settings.ui

import android.content.Context
import android.view.View

internal class BackgroundResourceViewFactoryCopy(private val backgroundResId: Int) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        return View(context).apply {
            setBackgroundResource(backgroundResId)
        }
    }
}
