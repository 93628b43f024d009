package app.compose.form

import Oooo0O0.OooOOoo_2
import androidx.compose.runtime.OooO00o_2
import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppGridItemContent(
    val items: ArrayList<AppItem>,
    val itemSize: Int,
    val onAppClick: (AppItem) -> Unit,
    val onFavoriteClick: (AppItem) -> Unit,
) : Function4<OooOOoo_2, Int, OooO00o_2, Int, Unit> {

    override fun invoke(
        scope: OooOOoo_2,
        index: Int,
        composer: OooO00o_2,
        flags: Int,
    ) {
        // Merge the change flags of the scope and the index into the incoming flags.
        var i: Int
        // Mask 6 being zero means the scope's change state is not yet known: 4 marks changed and 2
        // marks unchanged.
        if ((flags and 6) == 0) {
            i = (if (composer.Oooo0OO(scope)) 4 shl 0 else 2 shl 0) or flags
        } else {
            i = flags
        }
        // The same applies to the index in mask 48: 32 marks changed and 16 marks unchanged.
        if ((flags and 48) == 0) {
            i = i or (if (composer.OooO0Oo(index)) 32 shl 0 else 16 shl 0)
        }
        // Mask 147 covers bit 0 plus the scope and index marks; 146 holds the unchanged marks 2
        // and 16, so the item body is skipped only in that case.
        if (composer.OooOOo0(i and 1, (i and 147) != 146)) {
            val item = items.get(index)
            // This group start is paired with Oooo000 below, and both run only when the body
            // executes.
            composer.Oooo0o0(831213083)
            val clickHandler = onAppClick
            // The callback is rebuilt when either the handler or the item changes, so a recycled
            // slot never keeps a stale item.
            val invalid = composer.Oooo0OO(clickHandler) or composer.OooOoO0(item)
            val remembered = composer.OooOo0o()
            val onClick = if (invalid || remembered === OooO00o_2.OooO00o_3.OooO00o) {
                val action = AppClickAction(clickHandler, item)
                composer.OooOOo(action)
                action
            } else {
                remembered
            }
            val favoriteHandler = onFavoriteClick
            val favoriteInvalid = composer.Oooo0OO(favoriteHandler) or composer.OooOoO0(item)
            val rememberedFavorite = composer.OooOo0o()
            val onFavorite = if (favoriteInvalid || rememberedFavorite === OooO00o_2.OooO00o_3.OooO00o) {
                val action = AppItemAction(favoriteHandler, item)
                composer.OooOOo(action)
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
            composer.Oooo000()
        } else {
            composer.OooOooo()
        }
    }
}
