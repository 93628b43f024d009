/*
 * Bundles three callbacks under one two-argument function type, chosen by index: 0 renders the
 * CastUnavailableDialogFragment content, 1 reports a token check HTTP result to a
 * TokenCheckCallback, and any other index runs a tester tool item's action against a
 * FragmentActivity.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast.browse

import actions.IndexedAction
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.R
import app.banner.TitleDialog
import java.io.IOException
import app.ui4.Logger2
import app.mirror.ui.TokenCheckCallback
import app.tester.TesterToolItem

class DispatchLambda(
    val index: Int,
    val target: Any?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        0 -> {
            // content of CastUnavailableDialogFragment
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val title = androidx.compose.ui.res.stringResource(R.string.sorry)
                val fragment = target as CastUnavailableDialogFragment
                // Reads the key set by CastUnavailableDialogFragment.show; a missing value becomes
                // an empty message instead of failing.
                val message = fragment.requireArguments().getString("message") ?: ""
                val fragmentChanged = composer.changedInstance(fragment)
                var onDismiss = composer.rememberedValue()
                // The dismiss action is created once per fragment instance and reused across
                // recompositions.
                if (fragmentChanged || onDismiss === Composer.Empty) {
                    onDismiss = IndexedAction(7, fragment)
                    composer.updateRememberedValue(onDismiss)
                }
                TitleDialog.ShowTitleDialogAlt(title, message, onDismiss as () -> Unit, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val response = p1 as oO00oO0O.Oooo0_2?
            val e = p2 as IOException?
            val callback = target as TokenCheckCallback
            // A null response means the call failed: the error is logged and the callback gets
            // false with code -1.
            if (response == null) {
                Logger2.logError("HttpsRemoteController", "checkToken failed!", e)
                callback.invoke(false, -1)
            } else {
                val code = response.Oooo0o
                Logger2.log("HttpsRemoteController", "checkToken response=$code")
                // The response is closed only after the callback has used it, and only in this
                // branch.
                callback.invoke(response.OooO0oo(), code)
                response.close()
            }
            Unit
        }
        else -> {
            val item = p1 as TesterToolItem
            // The position argument is unused.
            p2 as Int
            item.action.invoke(target as FragmentActivity)
            Unit
        }
    }
}
