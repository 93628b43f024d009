/*
 * Builds the Compose screen for browsing a photo or video album: a top bar, an ad slot, a host for
 * an existing ViewPager with a scrollable tab row above it, and centered overlays for an empty
 * album or missing storage permission. MediaBrowseScreen reads everything it shows from
 * MediaBrowseUiState and reports user actions (back, add media, tab tap) through callbacks, so it
 * keeps no screen state of its own. It maps the media type to a PlayerType and passes it to
 * AlbumBanner, which picks a native ad or a banner and owns the lifetime of a lazily made
 * BannerAdView. CategoryTabs only reports taps through onSelect; the highlighted tab changes only
 * when the caller feeds a new selectedIndex back in.
 */
package app.cast.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager.widget.ViewPager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import ads.banner.check.BannerAdHolder
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import app.ads2.BannerPlacement
import ads.init.PlayerType
import app.ads2.supportsBannerType
import app.attribution.AdEventSource
import app.banner.AppTopBar
import app.banner.BannerAdWithOptions
import app.media.MediaType

/**
 * Stateless tab row: the selection comes from selectedIndex, and a tap only calls onSelect with
 * the tapped position, so an index outside the list simply leaves no tab highlighted.
 */
@Composable
fun CategoryTabs(items: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp)
            .horizontalScroll(rememberScrollState())
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each tab's requester and effect are remembered by their position in this loop, so
        // inserting or removing titles shifts them to whichever label now sits at that position.
        items.forEachIndexed { index, label ->
            val isSelected = index == selectedIndex
            val requester = remember { BringIntoViewRequester() }
            // Scroll the selected tab into view
            LaunchedEffect(isSelected, label) {
                // The effect is keyed on isSelected and label, so it runs again when a tab becomes
                // selected and scrolls the row to it; a tab that loses selection reruns and does
                // nothing.
                if (isSelected) {
                    requester.bringIntoView()
                }
            }
            Box(
                modifier = Modifier
                    .height(34.dp)
                    .bringIntoViewRequester(requester)
                    .selectable(
                        selected = isSelected,
                        role = Role.Tab,
                        onClick = { onSelect(index) }
                    )
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    modifier = Modifier.drawBehind {
                        // The underline is drawn at the bottom edge of the label's own bounds, so
                        // it is as wide as the text rather than the padded tab box.
                        if (isSelected) {
                            drawLine(
                                color = Color.White,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = 2.dp.toPx()
                            )
                        }
                    },
                    color = if (isSelected) Color.White else Color.White.copy(alpha = 0.5f),
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Any media type other than PHOTO gets the video icon and strings.
 */
@Composable
fun EmptyState(mediaType: MediaType, showAddMedia: Boolean, onAddMedia: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(
                if (mediaType == MediaType.PHOTO) R.drawable.icon_photo_grey else R.drawable.icon_video_grey
            ),
            contentDescription = null,
            modifier = Modifier.size(54.dp)
        )
        Spacer(modifier = Modifier.height(13.dp))
        Text(
            text = stringResource(if (mediaType == MediaType.PHOTO) R.string.no_photo else R.string.no_video),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The add button mirrors the top bar's add action and is shown under the same showAddMedia
        // flag.
        if (showAddMedia) {
            Spacer(modifier = Modifier.height(20.dp))
            Box(
                modifier = Modifier
                    .height(49.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(Brush.horizontalGradient(listOf(Color(0xFFB81646), Color(0xFF8D042D))))
                    .clickable(onClick = onAddMedia)
                    .padding(horizontal = 25.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(
                        if (mediaType == MediaType.PHOTO) R.string.add_photo else R.string.add_video
                    ),
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }
}

@Composable
fun AlbumBanner(
    uiState: MediaBrowseUiState,
    nativeAd: NativeAd?,
    bannerHolder: BannerAdHolder?,
    refreshMillis: Long,
    playerType: PlayerType?
) {
    // Lazy holder for the banner view: the remember keys mean that a change of context, holder or
    // media type yields a new holder, which in turn restarts the DisposableEffect below.
    val context = LocalContext.current
    // The banner view is created only when it is first shown
    val bannerView = remember(context, bannerHolder, uiState.mediaType) { lazy { BannerAdView(context) } }
    DisposableEffect(bannerView) {
        onDispose {
            // Destroy only a view that was actually created; reading value here would build a
            // BannerAdView just to destroy it.
            if (bannerView.isInitialized()) {
                bannerView.value.destroy()
            }
        }
    }
    // A native ad takes priority over a banner when both flags are set; with neither set, or with
    // no holder or player type, the slot is left out and takes no space.
    if (uiState.showNativeAd) {
        // The container is only a FrameLayout; the native ad fills it by binding on every update,
        // and nothing is bound while nativeAd is null.
        AndroidView(
            factory = { context -> FrameLayout(context) },
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dp_70)),
            update = { container -> nativeAd?.bind(container) }
        )
    } else if (uiState.showBannerAd && bannerHolder != null && playerType != null) {
        // Type 0 needs both the state flag and support for the player type, otherwise 1; for
        // example, flag true with an unsupported player type gives 1.
        val bannerType = if (uiState.bannerTypeFlag && supportsBannerType(playerType)) 0 else 1
        val trackerAdSlot = if (uiState.mediaType == MediaType.PHOTO) "BannerAd-PHOTO" else "BannerAd-VIDEO"
        val adEventType = if (uiState.mediaType == MediaType.PHOTO) AdEventSource.PHOTO_ALBUM_BANNER else AdEventSource.VIDEO_ALBUM_BANNER
        // Any media type other than PHOTO or VIDEO gets a null placement, though the tracker slot
        // and event source above still fall back to the video values.
        val bannerPlacement = when (uiState.mediaType) {
            MediaType.PHOTO -> BannerPlacement.ALBUM_PHOTO
            MediaType.VIDEO -> BannerPlacement.ALBUM_VIDEO
            else -> null
        }
        // Reading bannerView.value here is what first creates the view, so it exists only once
        // this branch is reached.
        BannerAdWithOptions(
            bannerType = bannerType,
            modifier = Modifier.padding(bottom = 12.dp),
            bannerHolder = bannerHolder,
            trackerAdSlot = trackerAdSlot,
            adEventSourceType = adEventType,
            playerType = playerType,
            refreshMillis = refreshMillis,
            bannerPlacement = bannerPlacement,
            bannerView = bannerView.value
        )
    }
}

/**
 * The pager is built outside and handed in as a ready view; this screen only places it and toggles
 * its visibility.
 */
@Composable
fun MediaBrowseScreen(
    uiState: MediaBrowseUiState,
    pager: ViewPager?,
    nativeAd: NativeAd?,
    bannerHolder: BannerAdHolder?,
    refreshMillis: Long,
    onBack: () -> Unit,
    onAddMedia: () -> Unit,
    onSelectPage: (Int) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Insets are applied to the content column only, so the overlays below are centered in the
        // full screen rather than in the padded area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            AppTopBar(
                title = stringResource(if (uiState.mediaType == MediaType.PHOTO) R.string.title_photo else R.string.title_video),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (uiState.showAddMedia) {
                        IconButton(onClick = onAddMedia) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    }
                }
            )
            // Album player types exist only for PHOTO and VIDEO; any other type gives null, which
            // keeps AlbumBanner from showing a banner.
            val playerType = when (uiState.mediaType) {
                MediaType.PHOTO -> PlayerType.ALBUM_PHOTO
                MediaType.VIDEO -> PlayerType.ALBUM_VIDEO
                else -> null
            }
            AlbumBanner(
                uiState = uiState,
                nativeAd = nativeAd,
                bannerHolder = bannerHolder,
                refreshMillis = refreshMillis,
                playerType = playerType
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                val pageTitles = uiState.pageTitles
                // A null or empty title list counts as no titles, which hides both the tabs and
                // the pager.
                val hasTitles = !pageTitles.isNullOrEmpty()
                if (pager != null) {
                    // The factory returns the passed-in pager itself, so the ViewPager owns its
                    // adapter and pages; with titles present it is pushed down 40dp to clear the
                    // 34dp tab row drawn over it.
                    AndroidView(
                        factory = { pager },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = if (hasTitles) 40.dp else 0.dp),
                        update = { view -> view.visibility = if (hasTitles) View.VISIBLE else View.GONE }
                    )
                }
                // The tabs are placed after the pager in the same Box, so they draw on top at its
                // top edge.
                if (hasTitles) {
                    // orEmpty only satisfies the nullable type; hasTitles has already ruled out
                    // null here.
                    CategoryTabs(items = pageTitles.orEmpty(), selectedIndex = uiState.selectedPage, onSelect = onSelectPage)
                }
            }
        }
        // Both overlays are drawn after the column inside the outer Box, so they sit over the
        // pager; if both flags are set they overlap in the center.
        if (uiState.showNoStoragePermission) {
            PermissionPrompt(modifier = Modifier.align(Alignment.Center))
        }
        if (uiState.isEmpty) {
            EmptyState(
                mediaType = uiState.mediaType,
                showAddMedia = uiState.showAddMedia,
                onAddMedia = onAddMedia,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
fun PermissionPrompt(modifier: Modifier) {
    val context = LocalContext.current
    // Info text whose focus phrases are colored; the plain text is appended whole, and styles are
    // then laid over it by character range.
    val info = stringResource(R.string.no_storage_permission_info_1)
    val highlights = listOf(
        stringResource(R.string.no_storage_permission_info_1_focus_1),
        stringResource(R.string.no_storage_permission_info_1_focus_2),
        stringResource(R.string.no_storage_permission_info_1_focus_3),
        stringResource(R.string.no_storage_permission_info_1_focus_4)
    )
    // Highlight each focus phrase found in the info text
    val infoText = remember(info, highlights) {
        // The remember keys compare the highlight list by content, so the styled text is rebuilt
        // only when a string actually changes.
        buildAnnotatedString {
            append(info)
            for (highlight in highlights) {
                // indexOf finds only the first match, so a phrase that repeats is styled once; a
                // phrase absent from the text, such as after translation, is skipped.
                val start = info.indexOf(highlight)
                if (start >= 0) {
                    // The range ends at start plus the phrase length, covering exactly the matched
                    // characters.
                    addStyle(SpanStyle(color = Color(0xFFF73563)), start, start + highlight.length)
                }
            }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.icon_lock_grey),
            contentDescription = null,
            modifier = Modifier.size(54.dp)
        )
        Text(
            text = stringResource(R.string.no_storage_permission_title),
            modifier = Modifier
                .padding(horizontal = 38.dp)
                .padding(top = 13.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // The dimmed base color applies to the unstyled parts, while the span color from infoText
        // overrides it on the matched phrases.
        Text(
            text = infoText,
            modifier = Modifier.padding(top = 10.dp),
            color = Color.White.copy(alpha = 0.19f),
            fontSize = 14.sp,
            lineHeight = 19.sp
        )
        Text(
            text = stringResource(R.string.no_storage_permission_info_2),
            modifier = Modifier
                .padding(horizontal = 60.dp)
                .padding(top = 10.dp),
            color = Color.White.copy(alpha = 0.19f),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(43.dp))
        // Same gradient button as the add-media button in EmptyState, here leading the user to
        // grant storage access by hand.
        Box(
            modifier = Modifier
                .height(49.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Brush.horizontalGradient(listOf(Color(0xFFB81646), Color(0xFF8D042D))))
                .clickable {
                    // Open this app's system settings page
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                    // Started from the composition's context, which is the hosting Activity in a
                    // typical setup, so no new-task flag is added.
                    context.startActivity(intent)
                }
                .padding(horizontal = 25.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.go_settings),
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
}
