/*
 * Emits the Cast home ad area as a full-width column and creates, fills and closes its node
 * directly through the Composer. After the node's measure policy, composition locals, key hash and
 * modifier are set, one replace group shows something or nothing. It shows a native ad through
 * AndroidView, or a sized banner when no native ad is wanted and a banner session exists, or
 * nothing. A spacer sized by the same flags ends the column.
 */
package app.cast.ui



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import ads.banner.showSizedBannerAd
import ads.init.ListenerRegistry
import ads.init.PlayerType
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads3.BannerSession
import app.analytics.AdAnalytics
import app.callbacks.CompositeInvoker
import app.compose.adapters.AdViewUpdater
import app.crypto.serialization.AeadProtoSerialization
import app.crypto.serialization.VisibilityScope
import app.remote.state.Arrangements
import app.remote.state.ColumnPolicies
import app.remote.state.SpacerLayout
import app.viewport.ApplierErrors
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import util.Helpers

/**
 * showNativeAd takes precedence over showBannerAd, and mirrorState feeds the native ad's update
 * step. enterDelayMillis reaches only the banner call, and spacingLevel reaches only the spacer.
 */
class AnimatedCastContent(
    val uiState: CastPageUiState,
    val mirrorState: NativeAdContent,
    val bannerAdState: BannerSession?,
    val bannerViewHolder: Lazy<*>,
    val enterDelayMillis: Long,
    val spacingLevel: Int
) : Function3<VisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibility: VisibilityScope,
        currentRecomposeScope: Composer,
        changed: Int
    ) {
        val adAwareModifier = Modifier.fillMaxWidth(1f)
        val measurePolicy = ColumnPolicies.measurePolicy(
            Arrangements.Top,
            androidx.compose.ui.Alignment.Start,
            currentRecomposeScope,
            0
        )
        val compositeKeyHash = currentRecomposeScope.compositeKeyHashCode.hashCode()
        val localMap = currentRecomposeScope.currentCompositionLocalMap
        val materialized = currentRecomposeScope.materializeModifier(adAwareModifier)
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Constructor
        if (currentRecomposeScope.applier == null) {
            ApplierErrors.invalidApplier()
        }
        // Column node that hosts the ad slot and the spacer below it
        currentRecomposeScope.startReusableNode()
        // On first composition a new UI node is built, and on recomposition the existing node is
        // reused, so the setters below must run in both cases.
        if (currentRecomposeScope.inserting) {
            currentRecomposeScope.createNode(setMeasurePolicy)
        } else {
            currentRecomposeScope.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(currentRecomposeScope).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(currentRecomposeScope).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setSize = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the stored value, so
        // recompositions that leave it unchanged skip the update.
        if (currentRecomposeScope.inserting || currentRecomposeScope.rememberedValue() != compositeKeyHash) {
            AeadProtoSerialization.appendKeyed(compositeKeyHash, currentRecomposeScope, compositeKeyHash, setSize)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(currentRecomposeScope).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // If showNativeAd and showBannerAd are both true, only the native ad is shown.
        if (uiState.showNativeAd) {
            // Each branch has its own group key so Compose can tell which content held the slot
            // before; the two empty branches share one key because neither emits anything.
            currentRecomposeScope.startReplaceGroup(-1039087343)
            val adViewWeightModifier = (Modifier.padding(horizontal = androidx.compose.ui.unit.Dp(16f))).fillMaxWidth(1f)
            val bannerAdSlotVisible = currentRecomposeScope.rememberedValue()
            val hasDeferredModifier = Composer.Empty
            // The factory object is built only while the slot still holds Composer.Empty, then
            // read back on later recompositions.
            val activeStartTime = if (bannerAdSlotVisible === hasDeferredModifier) {
                val bid = CompositeInvoker(7)
                currentRecomposeScope.updateRememberedValue(bid)
                bid
            } else bannerAdSlotVisible

            val playerState = currentRecomposeScope.changedInstance(mirrorState)
            val playbackState = currentRecomposeScope.rememberedValue()

            // The update object is rebuilt whenever mirrorState is a different instance, so
            // AndroidView's update step always sees the current content.
            val prevAd = if (playerState || playbackState === hasDeferredModifier) {
                val zVal = AdViewUpdater(4, mirrorState)
                currentRecomposeScope.updateRememberedValue(zVal)
                zVal
            } else playbackState
            @Suppress(
                "UNCHECKED_CAST"
            )
            // AndroidView takes the factory, the modifier and the update step in that order.
            androidx.compose.ui.viewinterop.AndroidView(activeStartTime as Function1<Any?, Any?>, adViewWeightModifier, prevAd as Function1<Any?, Any?>)
            currentRecomposeScope.endReplaceGroup()
        } else if (uiState.showBannerAd) {
            val bannerSession = this.bannerAdState
            if (bannerSession !== null) {
                currentRecomposeScope.startReplaceGroup(-1038408846)
                val playerType = PlayerType.CAST
                // showControls is 1 when no listener is registered for PlayerType.CAST, otherwise
                // 0.
                val showControls = if (!ListenerRegistry.isRegistered(playerType)) 1 else 0
                val placement = AdAnalytics.AdPlacement.CAST_HOME_BANNER
                // Reading value creates the banner view on first use, which is the state
                // BannerAdDisposable checks before it releases the view.
                val bannerView = this.bannerViewHolder.value as BannerAdView
                showSizedBannerAd(
                    showControls,
                    null,
                    bannerSession,
                    "BannerAd-cast",
                    placement,
                    playerType,
                    enterDelayMillis,
                    null,
                    null,
                    bannerView,
                    currentRecomposeScope,
                    1797120,
                    0,
                    770
                )
                currentRecomposeScope.endReplaceGroup()
            } else {
                currentRecomposeScope.startReplaceGroup(-1037687414)
                currentRecomposeScope.endReplaceGroup()
            }
        } else {
            currentRecomposeScope.startReplaceGroup(-1037687414)
            currentRecomposeScope.endReplaceGroup()
        }
        // Gap below the ad is 12 dp for a native ad when spacingLevel is above 0 and 10 dp for a
        // native ad otherwise. It is 0 dp when no native ad is shown, including when a banner is
        // shown.
        val dividerModifier = Modifier.height(androidx.compose.ui.unit.Dp(when {
                this.uiState.showNativeAd -> if (spacingLevel > 0) 12f else 10f
                else -> 0f
            }))
        SpacerLayout.spacer(currentRecomposeScope, dividerModifier)
        // Closes the column node opened by startReusableNode, so the two calls must stay paired.
        currentRecomposeScope.endNode()
    }
}
