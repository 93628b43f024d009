/*
 * Renders one lazy-list item that embeds a GridItemFragment's existing view through AndroidView.
 * The body runs only when the change flags call for it; otherwise the group is skipped. Two
 * remembered lambdas are kept: a factory that returns the fragment's view, and an update that
 * reads state and bumps the fragment's resume count.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast2



import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.functions2.MutableState
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment

/** Lazy list item that hosts the view of a [GridItemFragment]. */
class GridItemContent(
    val width: Float,
    val fragment: GridItemFragment<*>,
    val state: MutableState<*>,
) : (Oooo0O0.OooOOoo_2, Composer, Int) -> Unit {
    override fun invoke(scope: Oooo0O0.OooOOoo_2, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
            // Besides filling the width, the item's height is set to width in dp.
            val modifier = OooOoo0.OooOooO_2.OooO(
                    (import androidx.compose.foundation.layout.fillMaxWidth

                        Modifier.fillMaxWidth(1f)).height(androidx.compose.ui.unit.Dp(width)),
                    Oooo0oo.OooO0o_2.OooO00o(10)
                ).background(dramerex.OooO0oo_2.OooO0Oo(0xFF3B3439), o0Oo0oo.OoooOOo_2.OooO00o)

            val fragmentChanged = composer.changedInstance(fragment)
            var factory = composer.rememberedValue()
            // The factory is rebuilt only on first composition or for a new fragment instance.
            // requireView throws if the fragment has no view yet.
            if (fragmentChanged || factory === Composer.Empty) {
                factory = { _: Context -> fragment.requireView() }
                composer.updateRememberedValue(factory)
            }

            val updateChanged = composer.changed(state) or composer.changedInstance(fragment)
            var update = composer.rememberedValue()
            if (updateChanged || update === Composer.Empty) {
                // Reading state.value here makes AndroidView run this update again whenever that
                // state changes, and each run bumps the resume count.
                update = { _: View ->
                    state.value
                    fragment.incrementResumeCount()
                }
                composer.updateRememberedValue(update)
            }

            @Suppress("UNCHECKED_CAST")
            androidx.compose.ui.viewinterop.AndroidView(factory as (Context) -> View, modifier, update as (View) -> Unit)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
