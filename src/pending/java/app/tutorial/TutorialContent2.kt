/*
 * Renders one tutorial page as a scrollable, horizontally centred column: an illustration, a
 * spacer, then a copy column holding a heading and a body text, followed by a bottom spacer.
 * Before it emits anything, it measures the title and body of all four tutorial pages with the
 * same styles the visible text uses. It reserves the tallest total as the copy column's minimum
 * height, so the copy area never shrinks below the tallest of those pages. The instance is invoked
 * as a three-argument composable lambda, and its constructor fields supply the scroll state, the
 * layout mode, the illustration and the two string resources shown.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tutorial




import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import OooOoo0.o000000_2
import Ooooo0o.OoooOOo_2
import dramerex.o0000O0_2
import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalvevan.lg.remote.R
import o0000O0.oo0o0Oo_2
import app.dispatch6.OoooO0_2
import app.dispatch6.Oooo0oo_2
import app.dispatch6.Oooo_2
import o0000o.OooOoOO_2
import kotlin.Unit

/**
 * Holds the inputs of one page: bodyRes is rendered as the heading and imageRes as the body text.
 * isCompact chooses whether the illustration sits directly in the column or inside a box with a
 * fixed aspect ratio.
 */
class TutorialContent2(
    @JvmField val scrollState: o000000_2,
    @JvmField val isCompact: Boolean,
    @JvmField val illustration: ComposeHelpers,
    @JvmField val illustrationSize: Illustration,
    @param:StringRes @JvmField val bodyRes: Int,
    @param:StringRes @JvmField val imageRes: Int,
) : kotlin.jvm.functions.Function3 {

    /**
     * Casts the three untyped arguments to the scope, the Composer and the change bits. When the
     * composer allows skipping, it only calls skipToGroupEnd and emits nothing.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as Oooo00o.OooOOo0_2
        val composer = composerArg as Composer
        var changed = changedArg as Int
        // When the caller has not recorded whether the scope changed, asks the composer and sets 4
        // if it changed or 2 if it did not, so the skip test below can use that result.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // The 32 subtracted matches the 16 horizontal padding on each side of the copy column,
            // so text is measured at the width it is laid out in; for example 360 from
            // scope.OooO00o() gives 328.
            val textWidth = scope.OooO00o() - 32
            val textMeasurer = Oooo_2.OooO00o(composer)
            val density = composer.consume(oo0o0Oo_2.OooO0oo_4) as o000OoO.OooO0OO_2
            val maxWidthPx = density.o00oO0O(textWidth)
            // A negative result, possible when the value above is under 32, is clamped to 0 so the
            // constraints never receive a negative first argument.
            val constraints = o000OoO.OooO0O0_2.OooO0O0(if (maxWidthPx < 0) 0 else maxWidthPx, 0, 13)
            val textStyleLocal = OoooOOo_2.OooO00o
            val baseStyle = composer.consume(textStyleLocal) as OoooO0_2
            val titleFontSize = 26.sp
            val titleLineHeight = 31.sp
            val fontFamily = TutorialParts.fontFamily
            // These two styles must stay in step with the heading and body Text calls below: 26/31
            // sp with the same weight and font family, and 17/21 sp. If they differ, the reserved
            // height no longer matches the rendered text.
            val titleStyle = OoooO0_2.OooO00o(baseStyle, titleFontSize, OooOoOO_2.OoooO00, fontFamily, 0L, titleLineHeight, null, null, 16613337)
            val bodyStyle = OoooO0_2.OooO00o(composer.consume(textStyleLocal) as OoooO0_2, 17.sp, null, null, 0L,
                    21.sp, null, null, 16613373)
            // title and body string of each tutorial page
            val sections = o0000O0_2.OooOOO(arrayOf(
                    oO00OOoo.OooOO0o_2(R.string.tutorial_remote_title, R.string.tutorial_remote_body),
                    oO00OOoo.OooOO0o_2(R.string.tutorial_channel_title, R.string.tutorial_channel_body),
                    oO00OOoo.OooOO0o_2(R.string.tutorial_mirror_title, R.string.tutorial_mirror_body),
                    oO00OOoo.OooOO0o_2(R.string.tutorial_rate_title, R.string.tutorial_rate_body)))
            // The replace group wraps the stringResource calls made inside the map, so they occupy
            // their own group in the composition.
            composer.startReplaceGroup(-868925081)
            // measured height in px of title plus body for every page
            val heights = sections.map { section ->
                val pair = section as oO00OOoo.OooOO0o_2<*, *>
                // Each pair holds two resource ids, which are read as numbers and converted to
                // Int.
                val titleRes = (pair.Oooo0O0 as Number).toInt()
                val textRes = (pair.Oooo0OO as Number).toInt()
                // Only the low 32 bits of the packed Long returned by the measurement are kept and
                // used as the height. The page total is title plus body, for example 62 + 84 =
                // 146.
                val titleHeight = (Oooo0oo_2.OooO00o(textMeasurer, androidx.compose.ui.res.stringResource(titleRes), titleStyle, constraints, 988).OooO0OO
                        and 0xffffffffL).toInt()
                (Oooo0oo_2.OooO00o(textMeasurer, androidx.compose.ui.res.stringResource(textRes),
                        bodyStyle, constraints, 988).OooO0OO and 0xffffffffL).toInt() + titleHeight
            }
            composer.endReplaceGroup()
            // max() throws on an empty list; the four fixed sections keep it non-empty. For page
            // totals of 146, 188, 125 and 167 it picks 188.
            val tallest = heights.max()
            // This value is added to the measured total because the measurement leaves out the
            // Spacer between heading and body, which uses this same value.
            val titleSpacing = 10f
            // minimum height of the copy area
            val copyHeight = density.o0000o0o(tallest) + titleSpacing
            // Makes the outer column scroll with scrollState and tags it for tests.
            val contentModifier = OooO00o.OooO00o_2.OooOoO0(Modifier.fillMaxWidth(1.0f), scrollState, true).testTag("tutorialScrollableContent")
            val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 48)
            // The key hash, composition locals and materialized modifier are captured before the
            // node starts, because they are written into the node right after it is created or
            // reused.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedContent = composer.materializeModifier(contentModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // emit the scrollable column node
            if (composer.applier == null) {
                throw IllegalStateException("Invalid applier")
            }
            // Creates a new node on first composition and reuses the existing one on
            // recomposition. This node stays open until the last endNode of the method, so
            // everything emitted in between becomes its child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids repeated writes on recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedContent, setModifier)
            // The two branches use different replace-group keys, so switching isCompact replaces
            // the illustration subtree instead of reusing it.
            if (isCompact) {
                composer.startReplaceGroup(1483656403)
                TutorialParts.IllustrationPanel(illustration, illustrationSize, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1483751387)
                // With aspect ratio 0.8333 the box height is its width divided by 0.8333; for
                // example, 300 dp wide gives 360 dp tall.
                val illustrationModifier = Modifier.fillMaxWidth(1.0f).aspectRatio(0.8333333f)
                val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                val boxLocalMap = composer.currentCompositionLocalMap
                val materializedBox = composer.materializeModifier(illustrationModifier)
                if (composer.applier == null) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedBox, setModifier)
                TutorialParts.IllustrationPanel(illustration, illustrationSize, composer, 0)
                // Closes the box node, so the Spacer below belongs to the outer column.
                composer.endNode()
                composer.endReplaceGroup()
            }
            // Sets the gap between illustration and copy: 13 dp in compact mode, 41 dp otherwise.
            androidx.compose.foundation.layout.Spacer(Modifier.height(androidx.compose.ui.unit.Dp(if (isCompact) 13f else 41f)))
            // The minimum height comes from copyHeight. Float.NaN as the maximum leaves it
            // unspecified, so longer text can still make the column taller.
            val copyModifier = (((Modifier.fillMaxWidth(1.0f)).padding(horizontal = androidx.compose.ui.unit.Dp(16f))).heightIn(androidx.compose.ui.unit.Dp(copyHeight), androidx.compose.ui.unit.Dp(Float.NaN))).testTag("tutorialCopy")
            val copyPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 48)
            val copyKeyHash = composer.compositeKeyHashCode.hashCode()
            val copyLocalMap = composer.currentCompositionLocalMap
            val materializedCopy = composer.materializeModifier(copyModifier)
            // emit the copy column node
            if (composer.applier == null) {
                throw IllegalStateException("Invalid applier")
            }
            // This copy column stays open until the endNode after the body Text, so the heading,
            // the spacer and the body are its children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(copyPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(copyLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != copyKeyHash) {
                composer.updateRememberedValue(copyKeyHash); composer.apply(copyKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedCopy, setModifier)
            // The heading text comes from bodyRes.
            val title = androidx.compose.ui.res.stringResource(bodyRes)
            val headingSize = 26.sp
            val headingLineHeight = 31.sp
            val headingWeight = OooOoOO_2.OoooO00
            val textColor = androidx.compose.ui.graphics.Color.OooO0OO
            androidx.compose.material3.Text(title, null, textColor, headingSize, headingWeight, fontFamily, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, headingLineHeight, 0, false, 0, 0, null, null, composer, 14180736, 48, 258858)
            androidx.compose.foundation.layout.Spacer(Modifier.height(androidx.compose.ui.unit.Dp(titleSpacing)))
            // The body text comes from imageRes and is drawn with the colour that Color.OooO0O0
            // derives from textColor and 0.9f.
            val body = androidx.compose.ui.res.stringResource(imageRes)
            val bodySize = 17.sp
            val bodyLineHeight = 21.sp
            androidx.compose.material3.Text(body, null, androidx.compose.ui.graphics.Color.OooO0O0(textColor, 0.9f), bodySize, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, bodyLineHeight, 0, false, 0, 0, null, null, composer, 24960, 48, 259050)
            // Closes the copy column. The 20 dp Spacer that follows is a child of the outer
            // scrollable column, which the next endNode closes.
            composer.endNode()
            androidx.compose.foundation.layout.Spacer(Modifier.height(androidx.compose.ui.unit.Dp(20f)))
            composer.endNode()
        } else {
            // When the body is skipped, the previously emitted content stays as it was.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
