/*
 * Holds several unrelated callbacks behind one two-argument function type, chosen by index: 0
 * builds the media grid of GridItemFragment, 1 wraps the target content with a color resource and
 * the shared surface modifier, 2 logs the result of an MQTT pair subscription for a
 * HisenseTVClient, and any other index forwards a key pick in the debug dialog. The grid branch
 * collects the fragment's state flows and decides whether a full-width spacer row follows the
 * first two rows. It sizes that spacer to the larger of the banner slot dimension and an adaptive
 * banner height, then hands a remembered GridContentLambda to the grid call.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast.browse



import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.fillMaxSize
import adsize.AdValues
import app.ads2.AdConfig2
import ads.AdPlacement
import app.ads2.TrackerRegistry
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import ads.banner.check.BannerAdHolder
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import hisense.tv.client.HisenseTVClient
import app.ui4.Logger2
import media.BrowseType
import o0000O0.oo0o0Oo_2
import remote.common.tester.ui.KeyValueSnapshotDebugDialog
import shared.SurfaceDefaults
import support.ContentLambda
import app.compose.functions.LogHelper

class CastScreenLambda(
    val index: Int,
    val target: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Each instance is fixed to one branch by index; p1, p2 and target mean different things per
     * branch and are cast without checks, so a caller must pair the index with matching arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        0 -> {
            // grid content of GridItemFragment
            val composer = p1 as Composer
            val changed = p2 as Int
            // The body runs unless the low two bits of changed equal 2, which marks the inputs as
            // unchanged; otherwise the whole group is skipped and its previous output kept.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val context = composer.consume(LocalContext)
                val config = composer.consume(LocalConfiguration)
                // Tablets get four columns and other devices three; this count also sets how many
                // items come before the spacer row.
                val columns = if (PremiumGate.isTablet(context)) 4 else 3
                val item = target as GridItemFragment
                val itemsState = item.items.collectAsState()
                val loadingState = item.sessionState.collectAsState()
                val refreshState = item.mediaActive.collectAsState()
                val activity = item.activity as? MediaBrowseActivity
                // Only photo and video browsing map to an ad placement; any other type, or an
                // activity that is not a MediaBrowseActivity, leaves placement null and so drops
                // the spacer.
                val placement = when (activity?.browseType) {
                    BrowseType.PHOTO -> AdPlacement.ALBUM_PHOTO
                    BrowseType.VIDEO -> AdPlacement.ALBUM_VIDEO
                    else -> null
                }
                // 0 adds the spacer row after the first two rows, 1 leaves it out
                val spacerFlag = if (placement != null && refreshState.value as Boolean &&
                    loadingState.value as Boolean && TrackerRegistry.isActive(placement)) 0 else 1
                val refreshCount = item.refreshCount.collectAsState()
                val flagState = item.loadingFlag.collectAsState()
                val room = item.selectedIndex.collectAsState()
                val contentHeightDp = (composer.consume(oo0o0Oo_2.OooO0oo_4) as o000OoO.OooO0OO_2)
                    .o0000o0o((room.value as Number).toInt())
                val bottomInset = OoooOoo.OooOO0o_2.OooOOO(R.dimen.banner_ad_slot_height, composer)
                val orientation = config.orientation
                val screenWidth = config.screenWidthDp
                // The changed checks are chained with or, not ||, so every check runs on each pass
                // and the remembered slots stay in order; a change in context, orientation or
                // width forces the recompute below.
                val contextChanged = composer.changed(context)
                val orientationChanged = composer.changed(orientation) or contextChanged
                val screenChanged = composer.changed(screenWidth) or orientationChanged
                // adaptive banner height, recomputed when the screen changes
                var adHeight = composer.rememberedValue()
                if (screenChanged || adHeight === Composer.Empty) {
                    AdConfig2.interstitialAdLoaderB.value as BannerAdHolder
                    // Width in dp is pixels over density, truncated: 1080 px at density 3.0 gives
                    // 360.
                    val widthDp = (context.resources.displayMetrics.widthPixels /
                        context.resources.displayMetrics.density).toInt()
                    val height = AdValues.GoogleBannerScaleProvider
                        .getLargeAnchoredAdaptiveBannerAdSize(context, widthDp, 0).height
                    adHeight = androidx.compose.ui.unit.Dp(height)
                    composer.updateRememberedValue(adHeight)
                }
                val adHeightDp = (adHeight as androidx.compose.ui.unit.Dp).Oooo0O0
                val slotHeight = androidx.compose.ui.unit.Dp(bottomInset)
                val bannerHeight = androidx.compose.ui.unit.Dp(adHeightDp)
                // Takes the larger of the two heights: a 60 dp slot and a 90 dp banner give a 90
                // dp spacer.
                val adMaxHeight = if (slotHeight.compareTo(bannerHeight) < 0) bannerHeight else slotHeight
                val cells = Oooo0O0.OooO0O0_2.OooO00o_2(columns)
                val modifier = Modifier.fillMaxSize(1.0f)
                val spacing = 11f
                val verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing))
                val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing))
                // Bottom padding is zero while loadingFlag is false, and the height derived from
                // selectedIndex while it is true.
                val contentPadding = androidx.compose.foundation.layout.PaddingValues(start = androidx.compose.ui.unit.Dp(spacing), end = androidx.compose.ui.unit.Dp(spacing), bottom = androidx.compose.ui.unit.Dp(if (!(flagState.value as Boolean)) 0f else contentHeightDp))
                // The content lambda is rebuilt only when the item list, column count, fragment
                // instance, spacer flag, spacer height or refresh count changes; otherwise the
                // remembered one is reused and the grid gets the same lambda.
                val itemsChanged = composer.changed(itemsState) or composer.changed(columns) or
                    composer.changedInstance(item) or composer.changed(spacerFlag)
                val spacerHeight = adMaxHeight.Oooo0O0
                val contentChanged = itemsChanged or composer.changed(spacerHeight) or composer.changed(refreshCount)
                var content = composer.rememberedValue()
                if (contentChanged || content === Composer.Empty) {
                    val gridContent = GridContentLambda(columns, spacerFlag, itemsState, item, spacerHeight, refreshCount)
                    composer.updateRememberedValue(gridContent)
                    content = gridContent
                }
                Oooo0O0.OooO0oo_2.OooO00o(
                    cells,
                    modifier,
                    null,
                    contentPadding,
                    verticalArrangement,
                    horizontalArrangement,
                    null,
                    false,
                    null,
                    content as (Any?) -> Any?,
                    composer, 1769520, 916
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The target must be a one-argument function; it is wrapped in ContentLambda with
                // index 1 and passed as the inner content.
                Ooooo0o.OoooO_2.OooO00o(
                    SurfaceDefaults.modifier(),
                    Oooo0oo.OooO0o_2.OooO00o(8),
                    androidx.compose.ui.res.colorResource(R.color.color_302A2E),
                    app.compose.OooO0oO_2.OooO0OO(2104592177, ContentLambda(1, target as (Any?) -> Any?), composer),
                    composer
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val subAck = p1
            val error = p2 as Throwable?
            target as HisenseTVClient
            // A non-null error counts as failure and only its message is logged; otherwise the
            // acknowledgement itself is logged.
            if (error != null) {
                LogHelper.logError(
                    "---- mqtt Subscribes Pair error -- ",
                    error.message,
                    Logger2,
                    "HisenseTVRemoteManager",
                    null
                )
            } else {
                Logger2.log("HisenseTVRemoteManager", "---- mqtt Subscribes Pair success -- $subAck")
            }
            Unit
        }
        else -> {
            val position = p2 as Int
            val dialog = target as KeyValueSnapshotDebugDialog
            val selection = dialog.selectedSnapshot()
            // A key pick is forwarded only when a snapshot is selected and editable; position
            // indexes the current key list in the dialog's UI state.
            if (selection != null && selection.isEditable) {
                dialog.onKeySelected(
                    (dialog.uiState.value as KeyValueSnapshotDebugDialog.UiState).keys[position] as String,
                    selection
                )
            }
            Unit
        }
    }
}
