/*
 * Fills the button with a full-size box holding the image at iconUri, drawn through
 * ImageRenderer.render, and, when durationMillis is zero or more, a rounded dark badge at the top
 * end holding TextResourceContent. One composer sequence builds it: a reusable node is started,
 * created or reused, given its measure policy, locals, key hash and modifier, filled with children
 * and closed, and an unchanged call skips it all.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ads.banner




import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materializeModifier
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.callbacks.UiActionRunner
import app.compose.ThemeSurface
import app.remote.state.BoxMeasure
import app.remote.state.ButtonScope
import app.viewport.Viewport
import factory.ContentFactory
import factory.ResourceFactory
import handlers.ClickHandler
import util.Helpers
import render.ImageRenderer
import resources.ColorHelper
import resources.IconPainters
import scale.RenderContent
import shapes.CornerShapes
import slots.ComposeSlots

/**
 * Button content that draws the image at iconUri, plus a badge at the top end when durationMillis
 * is zero or more.
 */
class IconButtonContent(
    @JvmField val iconUri: Uri,
    @JvmField val durationMillis: Long,
) : kotlin.jvm.functions.Function3 {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        val scope = scopeArg as ButtonScope
        val composer = composerArg as Composer
        val flags = flagsArg as Int
        // Only the 0x11 bits of flags feed the first argument: flags 16 gives false, while 0, 1 or
        // 17 give true, and the composer decides from this and bit 0 whether the body runs.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            val boxMod = Modifier.fillMaxSize(1f)

            val measurePolicy = BoxMeasure.measurePolicy(androidx.compose.ui.Alignment.Center, false)

            val hash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val selection = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(boxMod)
            val slot = ComposeSlots.Slots.nodeFactory
            // With no applier, Viewport.invalidApplier runs and a NullPointerException is thrown
            // before any node is started.
            if (composer.applier == null) {
                Viewport.invalidApplier()
                throw NullPointerException()
            }

            // Create or reuse the layout node, then set its measure policy, locals, key hash and modifier
            composer.startReusableNode()
            // A node from nodeFactory is made only while inserting; recomposition reuses the
            // existing one.
            if (composer.inserting) {
                composer.createNode(slot)
            } else {
                composer.useNode()
            }

            Helpers.updateState(composer, measurePolicy, ComposeSlots.Slots.setMeasurePolicy)
            Helpers.updateState(composer, selection, ComposeSlots.Slots.setLocalMap)

            val setHash = ComposeSlots.Slots.setCompositeKeyHash
            // The key hash reaches the node only on insert or when it differs from the stored
            // value, so an unchanged hash costs no node update.
            if (composer.inserting || composer.rememberedValue() != hash) {
                composer.updateRememberedValue(hash); composer.apply(hash, setHash)
            }

            Helpers.updateState(composer, modifier, ComposeSlots.Slots.setModifier)

            val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
            val layoutModifier = Modifier.fillMaxSize(1f)

            val density = composer.consume(LocalContext) as Context
            val resBuilder = ResourceFactory.Builder(density)
            val builder = ContentFactory.Builder()

            // A new ClickHandler goes into the factory entries inside UiActionRunner(3, ...);
            // builder.build must run before resBuilder.build, because its result becomes the
            // contentFactory of the resources handed to the renderer.
            val onClick = ClickHandler()
            builder.entries.add(UiActionRunner(3, onClick))

            val builder2 = builder.build()
            resBuilder.contentFactory = builder2
            val res = resBuilder.build()

            val renderContent = RenderContent.Default
            // The same drawable is loaded twice, as the fifth and sixth arguments of
            // ImageRenderer.render.
            val painter1 = IconPainters.painter(com.dalvevan.lg.remote.R.drawable.icon_error_square, composer, 0)
            val painter2 = IconPainters.painter(com.dalvevan.lg.remote.R.drawable.icon_error_square, composer, 0)

            ImageRenderer.render(
                iconUri, null, res, layoutModifier, painter1, painter2,
                null, null, renderContent, composer, 3120, 48, 63424
            )

            // A negative duration draws no badge. Both branches call Oooo0o0 with their own key and
            // then Oooo000, so each branch is paired the same way.
            if (durationMillis >= 0L) {
                // The two branches use different group keys, so switching between badge and no
                // badge replaces the group instead of updating it.
                composer.startReplaceGroup(-406235769)
                val f = 4f
                // The badge is placed by boxScope.OooO0O0 at TopEnd and padded 4 dp on top and
                // end; its text comes from TextResourceContent(durationMillis) under lambda key
                // -199560908.
                ThemeSurface.surface(
                    (boxScope.OooO0O0(Modifier, androidx.compose.ui.Alignment.TopEnd)).padding(top = androidx.compose.ui.unit.Dp(f), end = androidx.compose.ui.unit.Dp(f)),
                    CornerShapes.defaultShape,
                    ColorHelper.color(com.dalvevan.lg.remote.R.color.color_80_000000, composer),
                    androidx.compose.runtime.internal.rememberComposableLambda(-199560908, true, TextResourceContent(durationMillis)),
                    composer
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-405654364)
                composer.endReplaceGroup()
            }
            // Closes the box node after the badge, so the badge is its child.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
