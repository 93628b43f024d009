/*
 * Builds the Cast tab in Jetpack Compose: a title bar with an optional Pro icon, a two-column grid
 * of tiles, and a bottom ad slot that expands or shrinks into view. CastScreen reads the
 * fragment's current values and three remembered action objects and hands them to
 * CastScreenContent, which lays out the page and decides whether the ad slot is visible. The slot,
 * drawn by CastNativeAd, either binds a native ad into a FrameLayout through bind or shows a
 * banner through BannerAdWithOptions. The banner uses an ad loader that CastScreenContent creates
 * lazily and releases on dispose. BannerSection and MirrorOption draw the 110 dp rounded tiles,
 * and both take taps through clickableModifier.
 */
@file:JvmName("CastScreenKt")

package app.cast.ui

import topbar.UpdateTopAppBar
import androidx.compose.ui.viewinterop.AndroidView
import android.widget.FrameLayout
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import app.analytics.AdPlacement
import app.banner.BannerAdWithOptions
import ads.init.AdLayout
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView as NativeAdLoader
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads3.BannerSession
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.CastSubscribeAction
import com.dalvevan.lg.remote.presentation.cast.MirrorEntryAction
import com.dalvevan.lg.remote.presentation.cast.OptionsItemClickAction
import ads.init.AdConfig2
import cast.stats.CastEventType
import ads.init.ListenerRegistry
import ads.init.PlayerType

/**
 * Horizontal inset shared by both tile kinds; added to the grid's 8 dp content padding, a tile's
 * outer edge sits 15.5 dp from the screen edge.
 */
val sectionGutter = 7.5.dp

/**
 * One option tile: the option's icon clipped to a circle above its centred name, on a faint
 * gradient card with a gradient border, forwarding taps to onClick.
 */
@Composable
fun BannerSection(
    item: CastFragment.OptionsItem,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    // The top byte of each colour is its alpha, so both brushes are translucent and let the page
    // background show through the card.
    val bgBrush = Brush.linearGradient(listOf(Color(0x26807A7A), Color(0x0DFFFFFF)))
    val ovBrush = Brush.linearGradient(listOf(Color(0x33DACFD1), Color(0x1A979797)))

    // Padding comes before clip and clickable, so the gutter and the 16 dp top gap stay outside
    // the rounded card and outside the tap area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = sectionGutter)
            .padding(top = 16.dp)
            .height(110.dp)
            .clip(shape)
            .background(bgBrush, shape)
            .border(1.dp, ovBrush, shape)
            .clickableModifier(onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
            )

            Spacer(Modifier.height(10.dp))

            Text(
                text = stringResource(item.name),
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Lays out the page from already-read values and decides whether the bottom ad slot is shown;
 * featureList and the callbacks are passed on to the grid, the ad inputs to CastNativeAd.
 */
@Composable
fun CastScreenContent(
    featureList: ArrayList<*>?,
    uiState: CastPageUiState,
    nativeAd: NativeAdContent?,
    bannerSession: BannerSession?,
    adRefreshKey: Long,
    adsAvailable: Boolean,
    bottomPadding: Int,
    onSubscribeClick: () -> Unit,
    onMirrorClick: () -> Unit,
    onOptionClick: (CastFragment.OptionsItem) -> Unit,
) {
    val ctx: Context = LocalContext.current

    // Created on first use and released when the screen leaves the composition
    val adLoader = remember(ctx, bannerSession) { lazy { NativeAdLoader(ctx) } }
    DisposableEffect(adLoader) {
        onDispose {
            // Checking isInitialized avoids constructing a loader only to release it when no
            // banner was ever shown.
            if (adLoader.isInitialized()) adLoader.value.release()
        }
    }

    // bottomPadding arrives in pixels; for example 300 px at a density of 2.0 becomes 150 dp of
    // space below the column.
    val gridBottomPadding = with(LocalDensity.current) { bottomPadding.toDp() }

    // The slot needs the home slot flag and adsAvailable, plus either a native ad or a permitted
    // banner; with showNativeAd false, showBannerAd true and a null bannerSession, the slot stays
    // hidden.
    val showNativeAd = uiState.showCastHomeAdSlot
            && adsAvailable
            && (uiState.showNativeAd || (uiState.showBannerAd && bannerSession != null && ListenerRegistry.isTypeAllowed(
        PlayerType.CAST)))

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = gridBottomPadding)
        ) {
            // The title bar of the other tabs; its end slot holds the Pro icon and is left out when
            // no icon is set.
            UpdateTopAppBar(
                stringResource(R.string.cast_title),
                {},
                { CastTitleActions(uiState, onSubscribeClick) },
                uiState.subscriptionIcon == null
            )
            // The weighted box takes whatever height the title bar and the ad slot leave, so the
            // grid shrinks when the slot expands.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 12.dp),
                    // The mirror tile, then one tile per option; a null list shows only the
                    // optional mirror tile.
                    content = CastGridContent(uiState, featureList ?: ArrayList<Any>(), onMirrorClick, onOptionClick),
                )
            }
            // The slot expands and shrinks vertically rather than appearing abruptly; during the
            // exit animation its content is still composed.
            AnimatedVisibility(
                visible = showNativeAd,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                CastNativeAd(uiState, nativeAd, bannerSession, adLoader, adRefreshKey, bottomPadding)
            }
        }
    }
}

// Clickable without a ripple indication
@Composable
fun Modifier.clickableModifier(onClick: () -> Unit): Modifier {
    // Remembered per call site so each clickable keeps one interaction source across
    // recompositions instead of getting a new one each time.
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

/**
 * The screen-mirroring tile: a red gradient card with the mirror icon above its label, forwarding
 * taps to onMirrorClick.
 */
@Composable
fun MirrorOption(
    onMirrorClick: () -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    val background = Brush.linearGradient(listOf(Color(0xFFE84E4F), Color(0xFFCD1E49)))
    // The background is drawn without a shape, but the clip before it still rounds its corners to
    // the 14 dp shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = sectionGutter)
            .padding(top = 16.dp)
            .height(110.dp)
            .clip(shape)
            .background(background)
            .border(1.dp, SolidColor(Color(0x4DFFFFFF)), shape)
            .clickableModifier(onMirrorClick),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Image(
                painter = painterResource(id = R.drawable.icon_mirror),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp, 41.dp)
            )

            Spacer(Modifier.height(10.dp))

            Text(
                text = stringResource(R.string.screen_mirroring),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/** The Cast tab's Pro icon: the subscription icon that the page's state names, opening the paywall. */
@Composable
fun CastTitleActions(uiState: CastPageUiState, onSubscribeClick: () -> Unit) {
    // With no icon set nothing is emitted, and the top bar's end slot is omitted by the flag
    // passed in CastScreenContent.
    val icon = uiState.subscriptionIcon ?: return
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clickableModifier(onSubscribeClick)
    )
}

/**
 * The Cast tab's ad slot: the loaded native ad when the page shows native ads, else the CAST
 * banner of [bannerSession] in the slot's own banner view.
 */
@Composable
fun CastNativeAd(
    uiState: CastPageUiState,
    nativeAd: NativeAdContent?,
    bannerSession: BannerSession?,
    adLoader: Lazy<NativeAdLoader>,
    adRefreshKey: Long,
    bottomPadding: Int,
) {
    // The native path wins whenever showNativeAd is set; a null nativeAd still gives the 70 dp
    // frame, and the container keeps whatever it last showed.
    if (uiState.showNativeAd) {
        AndroidView(
            factory = { FrameLayout(it) },
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(70.dp),
            update = { container -> nativeAd?.bind(container) },
        )
    } else if (bannerSession != null) {
        // Only this branch reads adLoader.value, so the loader is constructed the first time a
        // banner is composed; the first argument is 0 when CAST is allowed and 1 otherwise.
        BannerAdWithOptions(
            if (ListenerRegistry.isTypeAllowed(PlayerType.CAST)) 0 else 1,
            Modifier.padding(bottom = 12.dp),
            bannerSession,
            "BannerAd-cast",
            AdPlacement.AdFormat.OTHER,
            PlayerType.CAST,
            adRefreshKey,
            null,
            AdLayout.CAST,
            adLoader.value,
        )
    }
}

/**
 * Shows this native ad in [container] (the Cast tab's and the media browser's native slots): the
 * small native layout is added once and then rebound to the ad.
 */
internal fun NativeAdContent.bind(container: FrameLayout) {
    // getChildAt returns null on an empty container, so the first bind adds a BannerNativeAd;
    // later binds reuse that same child.
    val slot = container.getChildAt(0) as? BannerNativeAd
        ?: BannerNativeAd(container.context, null).also { container.addView(it) }
    // The ad is set on every call, so rebinding with a different ad replaces what the slot shows
    // without adding views.
    slot.setNativeAd(this)
}

/**
 * The Cast tab's page: its three entries and the page's state, read from [fragment].
 * Un-merged from app.cast.compose.CastComposeLambda case 3 (merged).
 */
@Composable
fun CastScreen(fragment: CastFragment) {
    // Options offered on the cast screen
    val optionsItemsList = arrayListOf(
        CastFragment.OptionsItem(R.drawable.icon_cast_photo, R.string.photo_cast, CastEventType.PHOTO),
        CastFragment.OptionsItem(R.drawable.icon_cast_video, R.string.video_cast, CastEventType.VIDEO),
        CastFragment.OptionsItem(R.drawable.icon_web_video, R.string.web_cast, CastEventType.WEB),
    )
    // The arguments are passed by position: mirrorSession's value becomes the native ad,
    // clickChannelAd the banner session, mirrorViewSessionId the refresh key, isProjectionMode the
    // ads-available flag and playerHeight the bottom padding in pixels.
    val currentPageState = fragment.uiState.value
    val currentMirrorContent = fragment.mirrorSession.value
    val bannerAdConfig = AdConfig2.clickChannelAd.value
    val remainingSessionTime = fragment.mirrorViewSessionId.longValue
    val isStatusPillVisible = fragment.isProjectionMode.value
    val currentPlayerHeight = fragment.playerHeight.intValue
    // The three actions are kept across recompositions while the fragment stays the same.
    val subscribeActionObj = remember(fragment) { CastSubscribeAction(fragment) }
    val mirrorActionObj = remember(fragment) { MirrorEntryAction(fragment) }
    val onOptionCallbackObj = remember(fragment) { OptionsItemClickAction(fragment) }
    CastScreenContent(
        optionsItemsList,
        currentPageState,
        currentMirrorContent,
        bannerAdConfig,
        remainingSessionTime,
        isStatusPillVisible,
        currentPlayerHeight,
        subscribeActionObj,
        mirrorActionObj,
        onOptionCallbackObj,
    )
}
