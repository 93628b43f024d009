/*
 * Collects menu entries as composable lambdas and replays them in insertion order inside one
 * restart group. addEntry builds a MenuItemContent from a label provider, optional item content
 * and a selection callback, then appends it, wrapped in ActionCallback, to the snapshot-backed
 * entries list. renderEntries calls every stored entry with the same colors and composer.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import composition.ActionCallback
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function0
import kotlin.Unit

class MenuEntryRegistry {

    @JvmField
    val entries = SnapshotStateList<Function3<ContextMenuColors, Composer, Int, Unit>>()

    fun renderEntries(colors: ContextMenuColors, composer: Composer, unchanged: Int) {
        val restartComposer = composer.startRestartGroup(1320309496)
        // colors takes the first slot (4 changed, 2 same) and this registry the next (32 or 16),
        // merged with the caller's bits. With unchanged = 0 and nothing changed, bits = 18, and 18
        // and 0x13 is 18, so the body is skipped.
        val bits = (if (restartComposer.changed(colors)) 4 else 2) or unchanged or
            (if (restartComposer.changed(this)) 32 else 16)
        if (restartComposer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
            val list = entries
            val size = list.size
            for (index in 0 until size) {
                // Only the colors bits (mask 0xe) are passed down, because colors is the one
                // argument every entry receives.
                list[index].invoke(colors, restartComposer, bits and 0xe)
            }
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.OooO0Oo = RecomposeBlock(unchanged, 0, this, colors)
        }
    }

    companion object {

        /**
         * Adds an entry to the menu. Bit 8 of [defaults] drops [itemContent].
         */
        @JvmStatic
        fun addEntry(
            registry: MenuEntryRegistry,
            label: Function2<Composer, Int, String>,
            itemContent: ActionCallback?,
            onSelected: Function0<Unit>,
            defaults: Int,
        ) {
            val content = if ((defaults and 8) != 0) null else itemContent
            val entry = MenuItemContent(
                labelProvider = label,
                itemContent = content,
                onSelected = onSelected,
            )

            registry.entries.add(
                ActionCallback(
                    424163756,
                    entry,
                    true
                )
            )
        }
    }
}
