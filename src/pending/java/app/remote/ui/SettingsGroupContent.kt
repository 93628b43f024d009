/*
 * Composes either a three-column key layout or the list of recommended apps, chosen by index. For
 * index 0 the two stored values are cast to a controller and capabilities and passed to remembered
 * column content inside a KeyRowScope. For any other index, state is read as a SettingsUiState and
 * onOpenUrl as a one-argument callback, and each recommended app becomes a row whose click handler
 * is remembered per item. Both branches skip to the group end when the caller's change flags allow
 * it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import ads.init.RecommendAppItem
import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.promo.RecommendAppRow
import app.promo.SettingsDivider
import app.promo.SettingsUiState
import app.remote.lambda.ActionDispatcher
import app.remote.spec.RemoteController
import app.remote.state.KeyRowScope
import app.remote.state.ListUtils
import app.remote.state.RemoteLayoutState
import app.remote.ui3.ControlPanel
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * state and onOpenUrl change meaning with index, so their runtime types must match the branch that
 * will run or the casts throw.
 */
class SettingsGroupContent(val index: Int, val state: Any?, val onOpenUrl: Any?) :
    Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }

                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // In this branch state holds the controller and onOpenUrl holds the
                    // capabilities, whatever their names suggest.
                    val controller = state as RemoteController
                    val capabilities = onOpenUrl as RemoteCapabilities
                    val firstContent = androidx.compose.runtime.internal.rememberComposableLambda(1661965618, true, UniversalPrimaryKeysLambda(controller, capabilities, 2))
                    val rowChanged = changed and 0xe or 0x30
                    ControlPanel.ColumnContent(scope, firstContent, composer, rowChanged)
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1286553449, true, RemoteKeyboardLambda(controller, capabilities, 0)),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(775541290, true, UniversalNavKeysLambda(controller, capabilities, 1)),
                        composer,
                        rowChanged
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                p1 as RemoteLayoutState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    var position = 0

                    // position counts items so that a divider can precede every item but the
                    // first; a negative value means the Int count overflowed, which is reported
                    // through ListUtils.throwIndexOverflow.
                    for (entry in (state as SettingsUiState).recommendedApps) {
                        val nextPosition = position + 1
                        if (position < 0) {
                            ListUtils.throwIndexOverflow()
                        }

                        val item = entry as RecommendAppItem
                        // Items after the first are separated by a divider
                        if (position > 0) {
                            // The two groups use different keys so the composer can tell divider
                            // and no-divider items apart when the list shifts.
                            composer.startReplaceGroup(-276859537)
                            SettingsDivider(0, composer)
                        } else {
                            composer.startReplaceGroup(7301440)
                        }

                        composer.endReplaceGroup()
                        val onItemClick = onOpenUrl as Function1<*, *>
                        // The click action is rebuilt only when the callback or the item differs
                        // from the last composition or no value is stored yet; otherwise the
                        // remembered ActionDispatcher is reused, keeping the row's click lambda
                        // stable.
                        val inputsChanged = composer.changed(onItemClick) or composer.changed(item)
                        var clickAction = composer.rememberedValue()
                        if (inputsChanged || clickAction === Composer.Empty) {
                            clickAction = ActionDispatcher(4, onItemClick, item)
                            composer.updateRememberedValue(clickAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        RecommendAppRow(item, clickAction as Function0<Unit>, composer, 0)
                        position = nextPosition
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
