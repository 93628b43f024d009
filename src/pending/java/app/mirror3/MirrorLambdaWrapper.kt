/*
 * Acts as a two-argument function whose behavior is picked by caseIndex. Case 0 renders the mirror
 * screen for a captured fragment, and any other index searches a character sequence for captured
 * delimiters. Case 0 reads the fragment's secondary-page flag and remembers a back callback only
 * on that page.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.mirror3

import androidx.compose.runtime.Composer
import app.mirror2.MirrorScreen
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment

internal class MirrorLambdaWrapper(
    private val caseIndex: Int,
    private val capturedValue: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // The low two bits decide whether parameters count as changed: flags 2 gives (2
                // and 3) == 2, so the first argument is false and the composer may skip the body
                // entirely.
                if (!composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val fragment = capturedValue as MirrorFragment
                val isSecondaryPage = fragment.arguments?.getBoolean("cast_secondary_page") == true
                val captured = fragment.viewModel as MirrorViewModel
                // The back action is only offered on the secondary cast page.
                val prop: Function0<Unit>?
                if (isSecondaryPage) {
                    composer.startReplaceGroup(843774880)
                    val fragmentChanged = composer.changedInstance(fragment)
                    var navigateBack = composer.rememberedValue()
                    // The back callback is rebuilt only when the fragment instance changes or
                    // nothing is stored yet, so recompositions keep passing the same onBack
                    // instance.
                    if (fragmentChanged || navigateBack === Composer.Empty) {
                        navigateBack = fragment::navigateBack
                        composer.updateRememberedValue(navigateBack)
                    }
                    prop = navigateBack as Function0<Unit>
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(843794409)
                    composer.endReplaceGroup()
                    prop = null
                }
                MirrorScreen(
                    viewModel = captured,
                    onBack = prop,
                    isSecondaryPage = isSecondaryPage,
                    composer = composer,
                    changed = 0,
                )
                return Unit
            }
            else -> {
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val delimiters = capturedValue as CharArray
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // The search is case-sensitive and returns the match with length 1. For example,
                // "a,b" with delimiter ',' from index 0 gives 1 to 1, and no match gives null.
                return if (index < 0) null else index to 1
            }
        }
    }
}
