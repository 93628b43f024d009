/*
 * Packs two unrelated callbacks into one two-argument function object, chosen by mode. Mode 0
 * composes a two-page paged remote layout. Any other mode checks a tag-and-size record and fills
 * three Long holders. The four Any fields are cast differently in each mode, so a caller must
 * supply the types the chosen branch expects, or a ClassCastException follows. The opt-in enables
 * the internal Compose runtime calls used in mode 0.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.remote.spec.RemoteController
import app.remote.control.RemoteSender
import app.input.RemoteCapabilities
import app.callbacks.GridItemComposable
import app.remote.ui2.BasicKeysLayoutSpec
import app.remote.ui2.PagedRemoteLayouts
import app.remote.paged.RemoteLayoutPresets
import app.remote.state.RemoteLayoutStateOwner
import java.io.IOException
import kotlin.jvm.internal.Ref
import oO00oO0o.OooOooO_2

/**
 * Every invoke returns Unit, and the mode is fixed at construction.
 */
class MultiModeLambda(
    private val first: Any,
    private val second: Any,
    private val mode: Int,
    private val third: Any,
    private val fourth: Any
) : Function2<Any?, Any?, Any> {

    override operator fun invoke(input: Any?, newPosition: Any?): Any {
        when (mode) {
            0 -> {
                val composer = input as Composer
                val flags = newPosition as Int
                // Runs the body unless the low two flag bits equal 2 and the composer allows
                // skipping; for example, flags 2 passes false as the changed check.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val layoutPreset = RemoteLayoutPresets.basicKeys
                    // Holds one height per page, matching pageCount 2: the centre area first, then
                    // the keypad area.
                    val heights = listOf(Dp(BasicKeysLayoutSpec.getCenterAreaHeight(layoutPreset)), Dp(BasicKeysLayoutSpec.getKeypadAreaHeight(layoutPreset)))
                    val dpadActions = third as RemoteController
                    val onVoiceAssist = fourth as RemoteCapabilities

                    // rememberComposableLambda keeps the same lambda instance across
                    // recompositions under its key.
                    val dpadContent = androidx.compose.runtime.internal.rememberComposableLambda(19945898, true, DpadPanelContent(dpadActions, onVoiceAssist, 1))
                    val extraContent = androidx.compose.runtime.internal.rememberComposableLambda(316333615, true, GridItemComposable(2, dpadActions))

                    PagedRemoteLayouts.PagedRemoteLayout(
                        remoteState = first as RemoteLayoutStateOwner,
                        onSend = second as RemoteSender,
                        onCommand = dpadActions,
                        onSendText = onVoiceAssist,
                        pageCount = 2,
                        pageContentHeight = heights,
                        dpadContent = dpadContent,
                        mediaControlsContent = null,
                        overlayContent = extraContent,
                        showMedia = false,
                        onToggleScreenCast = null,
                        0.0f,
                        0.0f,
                        composer,
                        102260736,
                        3904
                    )
                } else {
                    // A skipped group keeps its previous output.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val tag = input as Int
                val sz = newPosition as Long
                // Only tag 1 is handled; a record with any other tag is ignored.
                when (tag) {
                    1 -> {
                        @Suppress("UNCHECKED_CAST")
                        val loc = first as Ref.ObjectRef<Long?>
                        // loc is set by the first tag-1 record, so a second one written into the
                        // same holders is rejected.
                        if (loc.element != null) throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                        if (sz != 24L) throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")

                        val p1 = second as OooOooO_2
                        // Three OooOO0o results are stored in order: into loc, then third, then
                        // fourth.
                        loc.element = p1.OooOO0o()

                        val longTime = p1.OooOO0o()
                        @Suppress("UNCHECKED_CAST")
                        (third as Ref.ObjectRef<Long?>).element = longTime

                        val u = p1.OooOO0o()
                        @Suppress("UNCHECKED_CAST")
                        (fourth as Ref.ObjectRef<Long?>).element = u
                    }
                }
                return Unit
            }
        }
    }
}
