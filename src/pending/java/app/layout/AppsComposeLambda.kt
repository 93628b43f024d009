/*
 * Packs four two-argument callbacks into one Function2 class, with kind choosing which one runs:
 * kind 0 advances a tracked float by a mapped delta, kind 1 draws a drawable through a renderer,
 * kind 2 composes the apps screen for a fragment, and any other kind composes a title. The target
 * and extra fields carry the objects each branch casts and uses. The call arguments supply either
 * floats or a Composer plus change flags.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import app.apps.ui.AppsScreenKt
import app.apps.ui.AppsUiState
import app.state.MutableStateHolder
import app.ui.components.TitleBarKt
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.channel.AppsFragment

/**
 * Two-argument callbacks for scrolling and Compose content, selected by [kind].
 */
class AppsComposeLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The marker argument is dropped, and only kind, target and extra are kept.
     */
    constructor(marker: Int, kind: Int, target: Any?, extra: Any?) : this(kind, target, extra)

    /**
     * Dispatches on kind and always returns Unit. Each branch casts its arguments and fields, so a
     * mismatched type throws ClassCastException instead of being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> { // scroll by the change since the last value and add what was consumed
                val nonConsumed = p1 as Float
                (p2 as Float).let {
                    val fr = target as kotlin.jvm.internal.Ref.FloatRef
                    val mapper = extra as app.layout.FloatMapHolder
                    val distanceDelta = nonConsumed - fr.element
                    // The raw difference goes through the mapper, and only the mapped amount is
                    // added. For example, with a stored 10, an incoming 14 and a mapper returning
                    // 2, the stored value becomes 12, not 14.
                    val pullDelta = mapper.mapper.mapValue(distanceDelta)
                    fr.element += pullDelta
                }
                Unit
            }
            1 -> {
                val `$composer` = p1 as androidx.compose.runtime.Composer
                // The incoming change flags are cast but not forwarded, so the renderer always
                // gets the same fixed flags value.
                p2.let { it as Int
                    val bg = extra as android.graphics.drawable.Drawable
                    (target as app.media.seek.DrawableRenderer).render(bg, `$composer`, androidx.compose.runtime.updateChangedFlags(49))
                }
                Unit
            }
            2 -> { // AppsFragment screen content
                val `$composer` = p1 as Composer
                p2.let { it as Int
                    val `$changed` = it
                    // Only the low two bits of the change flags decide skipping. With flags 2, the
                    // first argument is false and the composer may skip, while flags 0 makes the
                    // first argument true.
                    if (`$composer`.shouldExecute((`$changed` and 0x3) != 0x2, `$changed` and 0x1)) {
                        val fragment = target as AppsFragment
                        // The state is read from the fragment's holder each time this body runs,
                        // so the screen receives whatever value is current then.
                        val uiState = (fragment.uiState as MutableStateHolder).value as AppsUiState
                        val context = (extra as ComposeView).context
                        // The result of the tablet check on the view's context becomes
                        // AppsScreen's second argument.
                        val safeContext = PremiumGate.isTablet(context)
                        val downloadCount = com.dalvevan.lg.remote.feature.channel.apps.AppsCache.items.size

                        // Each of the seven remember blocks calls changed and rememberedValue in
                        // the same fixed order, because the composer matches remembered slots by
                        // position. Adding, removing or conditionally skipping one would shift
                        // every later slot.
                        val upgradeChanged = `$composer`.changed(fragment)
                        var stableOnUpgrade = `$composer`.rememberedValue()
                        val upgradeEmpty = androidx.compose.runtime.Composer.Empty
                        // The callback is rebuilt only when a different fragment instance arrives
                        // or the slot is still empty, so the same function object is reused across
                        // recompositions.
                        if (upgradeChanged || stableOnUpgrade === upgradeEmpty) {
                            stableOnUpgrade = fragment::openUpgrade
                            `$composer`.updateRememberedValue(stableOnUpgrade)
                        }
                        val onUpgrade = stableOnUpgrade as kotlin.jvm.functions.Function0<kotlin.Unit>

                        val refreshChanged = `$composer`.changed(fragment)
                        var stableOnRefresh = `$composer`.rememberedValue()
                        val refreshEmpty = androidx.compose.runtime.Composer.Empty
                        if (refreshChanged || stableOnRefresh === refreshEmpty) {
                            stableOnRefresh = fragment::onRefresh
                            `$composer`.updateRememberedValue(stableOnRefresh)
                        }
                        val onRefresh = stableOnRefresh as kotlin.jvm.functions.Function0<kotlin.Unit>

                        val queryChanged = `$composer`.changed(fragment)
                        var stableOnQueryChanged = `$composer`.rememberedValue()
                        val queryChangedEmpty = androidx.compose.runtime.Composer.Empty
                        if (queryChanged || stableOnQueryChanged === queryChangedEmpty) {
                            stableOnQueryChanged = fragment::onQueryChanged
                            `$composer`.updateRememberedValue(stableOnQueryChanged)
                        }
                        val onQueryChanged = stableOnQueryChanged as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>

                        val keyboardChanged = `$composer`.changed(fragment)
                        var stableHideKeyboard = `$composer`.rememberedValue()
                        val keyboardEmpty = androidx.compose.runtime.Composer.Empty
                        if (keyboardChanged || stableHideKeyboard === keyboardEmpty) {
                            stableHideKeyboard = fragment::hideSoftInput
                            `$composer`.updateRememberedValue(stableHideKeyboard)
                        }
                        val onHideKeyboard = stableHideKeyboard as kotlin.jvm.functions.Function0<kotlin.Unit>

                        val clearChanged = `$composer`.changed(fragment)
                        var stableOnClearSearch = `$composer`.rememberedValue()
                        val clearEmpty = androidx.compose.runtime.Composer.Empty
                        if (clearChanged || stableOnClearSearch === clearEmpty) {
                            // Unlike the other callbacks, clear-search is a CallbackRouter built
                            // from 8 and the fragment rather than a method reference, and it is
                            // cached the same way.
                            stableOnClearSearch = app.dispatch4.CallbackRouter(8, fragment)
                            `$composer`.updateRememberedValue(stableOnClearSearch)
                        }
                        val onClearSearch = stableOnClearSearch as kotlin.jvm.functions.Function0<kotlin.Unit>

                        val appClickChanged = `$composer`.changed(fragment)
                        var stableOnAppClick = `$composer`.rememberedValue()
                        val appClickEmpty = androidx.compose.runtime.Composer.Empty
                        if (appClickChanged || stableOnAppClick === appClickEmpty) {
                            stableOnAppClick = fragment::onAppClick
                            `$composer`.updateRememberedValue(stableOnAppClick)
                        }
                        val onAppClick = stableOnAppClick as kotlin.jvm.functions.Function1<AppItem, kotlin.Unit>

                        val favChanged = `$composer`.changed(fragment)
                        var stableOnFavoriteClick = `$composer`.rememberedValue()
                        val favEmpty = androidx.compose.runtime.Composer.Empty
                        if (favChanged || stableOnFavoriteClick === favEmpty) {
                            stableOnFavoriteClick = fragment::onFavoriteClick
                            `$composer`.updateRememberedValue(stableOnFavoriteClick)
                        }
                        val onFavoriteClick = stableOnFavoriteClick as kotlin.jvm.functions.Function1<AppItem, kotlin.Unit>

                        // AppsScreen receives a fixed 384 as its change flags instead of a value
                        // derived from the incoming flags.
                        AppsScreenKt.AppsScreen(uiState, safeContext, downloadCount, onUpgrade, onRefresh, onQueryChanged, onHideKeyboard, onClearSearch, onAppClick, onFavoriteClick, `$composer`, 384)
                    } else {
                        // When skipping, the previous output of this group is kept, and none of
                        // the fragment state or callbacks are read.
                        `$composer`.skipToGroupEnd()
                    }
                }
                Unit
            }
            else -> {
                // $changed is not forwarded here. Title always receives androidx.compose.runtime.updateChangedFlags(1).
                val `$composer` = p1 as androidx.compose.runtime.Composer
                p2.let { it as Int
                    // Any kind other than 0, 1 or 2 lands here, so target must be a String and
                    // extra a Modifier.
                    TitleBarKt.Title(target as kotlin.String, extra as androidx.compose.ui.Modifier, `$composer`, androidx.compose.runtime.updateChangedFlags(1))
                }
                Unit
            }
        }
}
