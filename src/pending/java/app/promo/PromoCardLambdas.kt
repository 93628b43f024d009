/*
 * Holds keyed composable lambdas that render promo card rows: a no-ads row, a go-premium row and a
 * disconnect row, plus one placeholder built from IndexedContent. Each content class is called by
 * the composer with the card scope and a changed bitmask. It works out whether the scope changed,
 * then either emits its icons and texts or skips to the end of its group. The premium and
 * disconnect rows also emit a layout node directly, which must open with startReusableNode, set
 * policy, locals, key hash and modifier, emit children, and close with endNode, in that order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.promo

import dramerex.ColorValues
import dramerex.TextSizes
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import applier.ApplierChecks
import colors.Palette
import composition.KeyedComposableLambda
import app.core2.BackgroundDrawKt
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.PromoCardScope
import painting.Painters
import resources.Strings
import shared.IndexedContent
import text.Text
import typography.FontWeights
import updater.NodeUpdater

object PromoCardLambdas {
    /**
     * Each lambda pairs a fixed key with one content instance, and the object creates every
     * instance once and reuses it for all later calls.
     */
    val placeholderCardLambda = KeyedComposableLambda(1017224403, IndexedContent(2), false)

    val noAdsCardLambda = KeyedComposableLambda(-684988196, NoAdsCardContent(), false)

    val goPremiumCardLambda = KeyedComposableLambda(-1546969389, GoPremiumCardContent(), false)

    val disconnectCardLambda = KeyedComposableLambda(-1922802860, DisconnectCardContent(), false)

    /**
     * Renders the no-ads row: a small icon, a label that takes the remaining width through weight,
     * and an arrow icon.
     */
    class NoAdsCardContent : (PromoCardScope, Composer, Int) -> Unit {
        override fun invoke(scope: PromoCardScope, composer: Composer, changed: Int) {
            var result = changed
            // The bits masked by 6 hold the scope's change state; when both are clear the state is
            // unknown, so the composer compares the scope and records 4 for changed or 2 for same.
            if ((result and 6) == 0) {
                result = result or if (composer.changed(scope)) 4 else 2
            }
            // Runs the content only when it is not skipped for unchanged parameters
            if (composer.shouldExecute((result and 19) != 18, result and 1)) {
                val drawImage = Painters.fromResource(com.dalvevan.lg.remote.R.drawable.icon_vip_small, composer, 0)
                // The icon is emitted first at a fixed 30 dp, so it precedes the label.
                BackgroundDrawKt.drawBackground(drawImage, null, Modifier.size(30.dp), null, null, 0.0f, composer, 432, 120)
                // weight(1.0f) lets the label take the space left after both fixed-size icons,
                // which pushes the arrow to the end.
                Text(
                    Strings.resolve(com.dalvevan.lg.remote.R.string.no_ads_setting, composer),
                    scope.weight(1.0f).padding(horizontal = 10.dp),
                    Palette.onCard, TextSizes.sp(20), FontWeights.headlineWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597824, 0, 262056
                )
                BackgroundDrawKt.drawBackground(
                    Painters.fromResource(com.dalvevan.lg.remote.R.drawable.icon_arrow_white, composer, 0),
                    null, Modifier.size(8.dp, 12.dp), null, null, 0.0f, composer, 432, 120
                )
            } else {
                // Skipping leaves the output of the previous composition for this group in place.
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Renders the premium row: a 64 dp icon, a weighted column with a title and a subtitle, then
     * the arrow icon.
     */
    class GoPremiumCardContent : (PromoCardScope, Composer, Int) -> Unit {
        override fun invoke(scope: PromoCardScope, composer: Composer, changed: Int) {
            var result = changed
            if ((result and 6) == 0) {
                result = result or if (composer.changed(scope)) 4 else 2
            }
            // Runs the content only when it is not skipped for unchanged parameters
            if (composer.shouldExecute((result and 19) != 18, result and 1)) {
                val proVipIcon = Painters.fromResource(com.dalvevan.lg.remote.R.drawable.icon_pro_vip, composer, 0)
                BackgroundDrawKt.drawBackground(proVipIcon, null, Modifier.size(64.dp), null, null, 0.0f, composer, 432, 120)
                // Start and end padding of 13 and 10 dp separate the column from the icon and the
                // arrow.
                val modifier = scope.weight(1.0f).padding(start = 13.dp, end = 10.dp)
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, androidx.compose.ui.Alignment.Start, composer, 0)
                // These values are read before the node starts, because the setters that follow
                // need the key hash, the locals and the materialized modifier.
                val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(modifier)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Emits the layout node that holds the two texts
                if (composer.applier == null) {
                    // A null applier stops emission here with an exception, after
                    // ApplierChecks.invalidApplier is called.
                    ApplierChecks.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On insert a new node is created from the constructor; otherwise the node already
                // in this slot is reused.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // NodeUpdater.set takes each value together with the setter that applies it to the
                // current node.
                NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when the remembered value differs; a
                // stored hash equal to the current one skips both the update and the apply.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
                }
                NodeUpdater.set(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // Texts emitted between startReusableNode and endNode become children of this node
                // and are stacked from the top by the column policy.
                Text(
                    Strings.resolve(com.dalvevan.lg.remote.R.string.go_premium, composer), null,
                    Palette.onCard, TextSizes.sp(25), FontWeights.headlineWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composer, 1597824, 24960, 241578
                )
                // The subtitle uses an explicit ARGB color instead of Palette.onCard, at 13 sp.
                Text(
                    Strings.resolve(com.dalvevan.lg.remote.R.string.remove_ads_amp_unlimited_feature, composer), null,
                    ColorValues.fromArgb(2583691263L), TextSizes.sp(13), null, null, 0L, null, null, 0L, 0, false, 2, 0,
                    null, null, composer, 24960, 24576, 245738
                )
                // endNode closes the column before the arrow, so the arrow becomes a sibling of
                // the column rather than a child.
                composer.endNode()
                BackgroundDrawKt.drawBackground(
                    Painters.fromResource(com.dalvevan.lg.remote.R.drawable.icon_arrow_white, composer, 0),
                    null, Modifier.size(8.dp, 12.dp), null, null, 0.0f, composer, 432, 120
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Renders the disconnect row: one label centered in a box that fills the card height and takes
     * the remaining width.
     */
    class DisconnectCardContent : (PromoCardScope, Composer, Int) -> Unit {
        override fun invoke(scope: PromoCardScope, composer: Composer, changed: Int) {
            var result = changed
            if ((result and 6) == 0) {
                result = result or if (composer.changed(scope)) 4 else 2
            }
            // Runs the content only when it is not skipped for unchanged parameters
            if (composer.shouldExecute((result and 19) != 18, result and 1)) {
                val modifier = scope.weight(1.0f).fillMaxHeight()
                // Alignment.Center places the label in the middle of the box on both axes.
                val rememberBoxMeasurePolicy = BoxPolicies.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(modifier)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Emits the layout node that holds the text
                if (composer.applier == null) {
                    ApplierChecks.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, rememberBoxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
                }
                NodeUpdater.set(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                Text(
                    Strings.resolve(com.dalvevan.lg.remote.R.string.disconnect_the_device, composer), null,
                    Palette.onCard, TextSizes.sp(18), FontWeights.buttonWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597824, 0, 262058
                )
                // No arrow follows, so this box is the last thing the content emits.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
