/*
 * Composes one grid cell. It reads the app at the given index and builds a click action and a
 * launch action, each remembered across recompositions and rebuilt only when its callback or the
 * app changes. It then hands both to AppItemRow, with initialIndex as the favorite count. The two
 * rememberedValue reads must keep this order, because remembered slots are matched by their
 * position within the group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.apps.ui

import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

class AppsGridItem(
    private val apps: List<AppItem>,
    private val initialIndex: Int,
    private val onItemClick: (AppItem) -> Unit,
    private val onItemLaunch: (AppItem) -> Unit,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Change flags for the scope and index parameters, unless the caller already supplied them.
        val updatedChanged = if ((changed and 6) == 0) {
            changed or
                if (composer.changed(scope)) 4 else 2
        } else {
            changed
        }
        // Index uses mask 48, where 32 means changed and 16 means unchanged; for example,
        // changed=0 with both parameters unchanged gives 2|16 = 18.
        val finalChanged = if ((changed and 48) == 0) {
            updatedChanged or
                if (composer.changed(index)) 32 else 16
        } else {
            updatedChanged
        }

        // shouldExecute decides from whether the flags masked by 147 differ from 146 and from bit
        // 1; on false, the cell's previous content is kept.
        if (!composer.shouldExecute((finalChanged and 147) != 146, finalChanged and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // Index comes from a grid whose count is this same list's size, so it stays in range.
        val app = apps[index]

        composer.startReplaceableGroup(831213083)
        // changedInstance compares by reference, so an equal but newly created AppItem still
        // rebuilds the action.
        val clickAction = composer.changed(onItemClick) or composer.changedInstance(app)
        val launchAction = composer.rememberedValue()
        // Composer.Empty marks a slot that was never written, as on first composition.
        val actionValue = if (clickAction || launchAction === Composer.Empty) {
            AppItemClickAction(
                onClick = onItemClick,
                appItem = app,
            ).also {
                composer.updateRememberedValue(it)
            }
        } else {
            launchAction
        }
        val launchValue = (composer.changed(onItemLaunch) or composer.changedInstance(app)).let { changedLaunch ->
            val currentValue = composer.rememberedValue()
            if (changedLaunch || currentValue === Composer.Empty) {
                AppItemLaunchAction(
                    onClick = onItemLaunch,
                    appItem = app,
                ).also {
                    composer.updateRememberedValue(it)
                }
            } else {
                currentValue
            }
        }

        // AppItemRow runs with this composer through its composable lambda's (Composer, Int) form.
        val row: @androidx.compose.runtime.Composable () -> Unit = { AppItemRow(
            item = app,
            favoriteCount = initialIndex,
            onClick = actionValue as () -> Unit,
            onFavoriteClick = launchValue as () -> Unit,
        ) }
        (row as (Composer, Int) -> Unit)(composer, 0)
        // Closes the group opened above; every path past the skip check must reach this call.
        composer.endReplaceableGroup()
    }

}
