package app.cast.ui

import ads.banner.TitledBeat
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
import ads.init.ListenerRegistry
import ads.init.PlayerType

/**
 * Horizontal padding inside each tile. With the grid's 8.dp side padding, the outer edge gap is 8
 * + 7.5 = 15.5.dp, and the gap between the two columns is 7.5 + 7.5 = 15.dp.
 */
val sectionGutter = 7.5.dp

@Composable
fun BannerSection(
    item: CastFragment.OptionsItem,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    val bgBrush = Brush.linearGradient(listOf(Color(0x26807A7A), Color(0x0DFFFFFF)))
    val ovBrush = Brush.linearGradient(listOf(Color(0x33DACFD1), Color(0x1A979797)))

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
                text = stringResource(item.title),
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
    // Keyed on the lazy holder. When context or session changes, this disposes the previous loader
    // before the new one is used.
    DisposableEffect(adLoader) {
        onDispose {
            // Only destroy a loader that was actually created. Calling value here would build one
            // just to tear it down.
            if (adLoader.isInitialized()) adLoader.value.destroy()
        }
    }

    // bottomPadding is in pixels and is converted with the current density. For example, 150 px at
    // density 3 becomes 50.dp. CastNativeAd still receives the raw pixel value.
    val gridBottomPadding = with(LocalDensity.current) { bottomPadding.toDp() }

    // Ads must be enabled and available. Then the slot shows either a loaded native ad or, as a
    // fallback, a banner, which needs permission, a live session and the CAST player type to be
    // allowed.
    val showNativeAd = uiState.adsEnabled
            && adsAvailable
            && (uiState.nativeAdLoaded || (uiState.bannerAdAllowed && bannerSession != null && ListenerRegistry.isTypeAllowed(
        PlayerType.CAST)))

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = gridBottomPadding)
        ) {
            TitledBeat(
                title = stringResource(R.string.cast_title),
                iconContent = { CastTitleActions(uiState, onSubscribeClick) },
                showBackIconButton = uiState.showBackButton
            )
            // weight(1f) gives the grid whatever height is left after the title and the ad slot,
            // so showing the ad shrinks the grid.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 12.dp)
                ) {
                    if (uiState.showMirrorOption) {
                        // The mirror tile spans both columns, so it sits alone on the first row.
                        item(span = { GridItemSpan(2) }) {
                            MirrorOption(onMirrorClick)
                        }
                    }
                    // A null list shows only the optional mirror tile.
                    if (featureList != null) {
                        // Each element is cast to OptionsItem. Any other element type throws when
                        // its tile is composed.
                        items(featureList.size) { index ->
                            val option = featureList[index] as CastFragment.OptionsItem
                            BannerSection(option) { onOptionClick(option) }
                        }
                    }
                }
            }
            // The ad slot animates its height in and out, so the grid above resizes smoothly.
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
    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

@Composable
fun MirrorOption(
    onMirrorClick: () -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    val background = Brush.linearGradient(listOf(Color(0xFFE84E4F), Color(0xFFCD1E49)))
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
