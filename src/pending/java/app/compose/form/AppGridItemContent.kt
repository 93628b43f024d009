/*
 * Composes one app grid cell. It folds the change bits for the scope and the index into the flags
 * and skips the cell when nothing changed. Otherwise it looks up the item and draws AppItemCard
 * with two remembered click actions. Each action is rebuilt only when its handler or the item
 * instance changes, and both slot reads happen inside one replace group that is ended before
 * returning.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.form

import Oooo0O0.OooOOoo_2
import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppGridItemContent(
    val items: ArrayList<AppItem>,
    val itemSize: Int,
    val onAppClick: (AppItem) -> Unit,
    val onFavoriteClick: (AppItem) -> Unit,
) : Function4<OooOOoo_2, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: OooOOoo_2,
        index: Int,
        composer: Composer,
        flags: Int,
    ) {
        // Merge the change flags of the scope and the index into the incoming flags.
        var i: Int
        // When bits 6 are clear, the caller gave no status for the scope, so it is computed here
        // as 4 (changed) or 2 (unchanged); the index works the same way with 32 or 16.
        if ((flags and 6) == 0) {
            i = (if (composer.changed(scope)) 4 shl 0 else 2 shl 0) or flags
        } else {
            i = flags
        }
        if ((flags and 48) == 0) {
            i = i or (if (composer.changed(index)) 32 shl 0 else 16 shl 0)
        }
        // Skips only when the masked bits equal 146: scope unchanged (2), index unchanged (16),
        // bit 128 set and bit 1 clear. For example, i=146 skips and i=147 runs.
        if (composer.shouldExecute((i and 147) != 146, i and 1)) {
            val item = items.get(index)
            composer.startReplaceGroup(831213083)
            val clickHandler = onAppClick
            val invalid = composer.changed(clickHandler) or composer.changedInstance(item)
            val remembered = composer.rememberedValue()
            val onClick = if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                val action = AppClickAction(clickHandler, item)
                composer.updateRememberedValue(action)
                action
            } else {
                remembered
            }
            val favoriteHandler = onFavoriteClick
            val favoriteInvalid = composer.changed(favoriteHandler) or composer.changedInstance(item)
            // Remembered slots are read by position, so this favorite read must stay after the
            // click read.
            val rememberedFavorite = composer.rememberedValue()
            val onFavorite = if (favoriteInvalid || rememberedFavorite === androidx.compose.runtime.Composer.Empty) {
                val action = AppItemAction(favoriteHandler, item)
                composer.updateRememberedValue(action)
                action
            } else {
                rememberedFavorite
            }
            AppItemCard(
                item = item,
                itemSize = itemSize,
                onClick = onClick as () -> Unit,
                onFavorite = onFavorite as () -> Unit,
                composer = composer,
                flags = 0,
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
