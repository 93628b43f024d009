/*
 * Builds the Compose screen for browsing photos or videos: a title bar with back and add actions,
 * one ad slot, a caller-supplied ViewPager with scrollable category tabs above it, and centered
 * overlays for a missing storage permission or an empty library. MediaBrowseLoadedContent reads
 * every flag from MediaBrowseUiState and passes the pieces down. It derives an ad placement from
 * the media type's ordinal and hands it to BannerAdSection, which picks either a native ad
 * container or a banner. A tap on a tab leaves through onSelectPage, and the chosen index comes
 * back as uiState.selectedPage to CategoryTabs. The pager is created by the caller; this code only
 * embeds it and toggles whether it is enabled.
 */
@file:JvmName("MediaBrowseSceneKt")

package app.cast.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import app.ads3.BannerSession
import cast.stats.CastEventType
import app.banner.BannerAdWithOptions as BannerAdSlot
import topbar.UpdateTopAppBar as TitleBar
import ads.init.PlayerType as AdPlacement
import ads.init.AdLayout as AdScreen
import ads.init.ListenerRegistry
import app.analytics.AdPlacement.AdFormat
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

/**
 * Shows at most one ad. The native container wins when showNativeAd is set; otherwise a banner
 * appears only if showBannerAd is true and both bannerSession and options are non-null. In every
 * other case nothing is drawn and no space is taken.
 */
@Composable
fun BannerAdSection(
    uiState: MediaBrowseUiState,
    nativeAdHost: NativeAdContent?,
    bannerSession: BannerSession?,
    defaultCountryCode: Long,
    options: AdPlacement?,
) {
    val context = LocalContext.current
    // Wrapping the view in lazy means a BannerAdView is only constructed when the banner branch
    // reads bannerAdView.value. A change of context, session or media type yields a fresh lazy
    // holder, and therefore a fresh view.
    val bannerAdView = remember(context, bannerSession, uiState.mediaType) {
        lazy { BannerAdView(context) }
    }

    // The effect is keyed on the lazy holder, so it is disposed when those keys change or the
    // section leaves composition. isInitialized avoids constructing a view only to release it.
    DisposableEffect(bannerAdView) {
        onDispose {
            if (bannerAdView.isInitialized()) {
                bannerAdView.value.release()
            }
        }
    }

    if (uiState.showNativeAd) {
        // The FrameLayout is created once, and update rebinds the native ad on each recomposition.
        // When nativeAdHost is null the container stays empty but still fills the fixed-height
        // slot.
        AndroidView(
            factory = { FrameLayout(it) },
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dp_70)),
            update = { container -> nativeAdHost?.bind(container) },
        )
    } else if (uiState.showBannerAd && bannerSession != null && options != null) {
        // Style 0 needs both the enabled flag and ListenerRegistry.isTypeAllowed(options); for
        // example, bannerStyleEnabled false always gives 1 without consulting the registry.
        val bannerStyle = if (uiState.bannerStyleEnabled && ListenerRegistry.isTypeAllowed(options)) 0 else 1
        // Every type other than PHOTO gets the video tag and format, even when the ordinal mapping
        // below yields a null screen.
        val isPhoto = uiState.mediaType == CastEventType.PHOTO
        // This maps by enum declaration order, not by name. Reordering CastEventType entries
        // changes which screen is reported, and any ordinal other than 0 or 1 passes a null
        // screen.
        val screen = when (uiState.mediaType.ordinal) {
            0 -> AdScreen.ALBUM_PHOTO
            1 -> AdScreen.ALBUM_VIDEO
            else -> null
        }
        // The arguments are positional, so their order must match BannerAdSlot's parameters.
        // Reading bannerAdView.value here is what first creates the view.
        BannerAdSlot(
            bannerStyle,
            Modifier.padding(bottom = 12.dp),
            bannerSession,
            if (isPhoto) "BannerAd-PHOTO" else "BannerAd-VIDEO",
            if (isPhoto) AdFormat.PHOTO_ALBUM_BANNER else AdFormat.VIDEO_ALBUM_BANNER,
            options,
            defaultCountryCode,
            null,
            screen,
            bannerAdView.value,
        )
    }
}

/**
 * The overlays come after the Column inside the same Box, so they draw on top of the header, ad
 * and pager, centered in the full screen.
 */
@Composable
fun MediaBrowseLoadedContent(
    uiState: MediaBrowseUiState,
    pager: ViewPager?,
    nativeAdHost: NativeAdContent?,
    bannerSession: BannerSession?,
    defaultCountryCode: Long,
    onBack: () -> Unit,
    onAddMedia: () -> Unit,
    onSelectPage: (Int) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The system-bar paddings keep the header and tabs clear of the status and navigation
        // bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            // Header
            TitleBar(
                stringResource(
                    if (uiState.mediaType == CastEventType.PHOTO) R.string.title_photo else R.string.title_video
                ),
                {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                {
                    // When showAddMedia is false the button stays in place but is disabled, so the
                    // title bar layout does not shift.
                    IconButton(onClick = onAddMedia, enabled = uiState.showAddMedia) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                },
                false,
            )

            // Uses the same ordinal scheme as the screen mapping in BannerAdSection: 0 gives
            // ALBUM_PHOTO, 1 gives ALBUM_VIDEO, and anything else gives null. A null placement
            // stops the banner branch, but a native ad can still show.
            val placement = when (uiState.mediaType.ordinal) {
                0 -> AdPlacement.ALBUM_PHOTO
                1 -> AdPlacement.ALBUM_VIDEO
                else -> null
            }
            BannerAdSection(uiState, nativeAdHost, bannerSession, defaultCountryCode, placement)

            // weight(1f) gives this area all the height left after the header and ad slot.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                val categories = uiState.pageTitles
                // Both a null list and an empty list count as having no categories.
                val hasCategories = !categories.isNullOrEmpty()

                // The factory hands back the caller's pager instead of creating a view. An Android
                // view can have only one parent, so this instance cannot be attached to another
                // container at the same time. update disables the pager while there are no
                // categories.
                if (pager != null) {
                    // Leaves room for the category tabs above the pager.
                    AndroidView(
                        factory = { pager },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = if (hasCategories) 40.dp else 0.dp),
                        update = { it.isEnabled = hasCategories },
                    )
                }

                // The tabs are drawn after the pager inside the same Box, so they sit in the 40dp
                // band the pager leaves free at the top. orEmpty only satisfies the type checker,
                // because the null check lives in hasCategories.
                if (hasCategories) {
                    CategoryTabs(
                        categories.orEmpty(),
                        selectedIndex = uiState.selectedPage,
                        onSelectIndex = onSelectPage,
                    )
                }
            }
        }

        // Permission prompt
        if (uiState.showNoStoragePermission) {
            // Centered over the whole screen; whether it appears depends only on
            // showNoStoragePermission.
            PermissionPrompt(
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // Checked independently of the permission flag and centered the same way.
        if (uiState.isEmpty) {
            EmptyPermissionState(
                mediaType = uiState.mediaType,
                showAddButton = uiState.showAddMedia,
                onAddClick = onAddMedia,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * Lays the labels out in a horizontally scrolling row with tab semantics. A selectedIndex outside
 * the list, such as -1, highlights no tab.
 */
@Composable
fun CategoryTabs(
    list: List<String>,
    selectedIndex: Int,
    onSelectIndex: (Int) -> Unit,
) {
    val rowScrollState = rememberScrollState()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp)
            .horizontalScroll(rowScrollState)
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        list.forEachIndexed { tabIndex, label ->
            val targetView = tabIndex == selectedIndex
            // Each remember call is tied to its tab's position in the loop, so every tab keeps its
            // own requester across recompositions as long as the list order stays the same.
            val targetState = remember { BringIntoViewRequester() }

            // Scrolls the selected tab into view.
            LaunchedEffect(targetView, label) {
                // The effect restarts when the selection or the label changes. The newly selected
                // tab is scrolled into view, and bringIntoView suspends until the scroll finishes.
                if (targetView) {
                    targetState.bringIntoView()
                }
            }

            // padding comes after selectable, so the 12dp on each side is part of the touch
            // target.
            Box(
                modifier = Modifier
                    .height(34.dp)
                    .bringIntoViewRequester(targetState)
                    .selectable(
                        selected = targetView,
                        role = Role.Tab,
                        onClick = {
                            onSelectIndex(tabIndex)
                        },
                    )
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    modifier = Modifier.drawBehind {
                        // The underline runs along the text's own bounds, not the padded tab. It
                        // is centered on the bottom edge, so half of the 2dp stroke falls below
                        // the glyph box.
                        if (targetView) {
                            drawLine(
                                color = Color.White,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = 2.dp.toPx(),
                            )
                        }
                    },
                    color = if (targetView) Color.White else Color.White.copy(alpha = 0.5f),
                    fontSize = 13.sp,
                    fontWeight = if (targetView) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Shows a lock icon, a title, two lines of explanation with highlighted words, and a button that
 * opens this app's system details screen, where the user can grant storage access.
 */
@Composable
private fun PermissionPrompt(
    modifier: Modifier,
) {
    val context = LocalContext.current
    val warnRes =
        stringResource(R.string.no_storage_permission_info_1)

    val words = listOf(
        stringResource(R.string.no_storage_permission_info_1_focus_1),
        stringResource(R.string.no_storage_permission_info_1_focus_2),
        stringResource(R.string.no_storage_permission_info_1_focus_3),
        stringResource(R.string.no_storage_permission_info_1_focus_4),
    )
    // Highlights each focus word found in the explanation text.
    val permissionWarningText = remember(warnRes, words) {
        // remember compares its keys with equals, and List equality is structural, so a new list
        // holding the same strings does not rebuild the annotated text.
        buildAnnotatedString {
            append(warnRes)
            for (word in words) {

                // indexOf is case-sensitive and only finds the first occurrence. For example, a
                // word of length 6 found at index 16 is colored over 16 to 22, and a word not
                // present (-1) is skipped.
                val hitIndex = warnRes.indexOf(word)
                if (hitIndex >= 0) {
                    addStyle(
                        SpanStyle(color = Color(0xFFF73563)),
                        hitIndex,
                        hitIndex + word.length,
                    )
                }
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Image(
            painter = painterResource(R.drawable.icon_lock_grey),
            contentDescription = null,
            modifier = Modifier.size(54.dp),
        )

        Text(
            text = stringResource(R.string.no_storage_permission_title),
            modifier = Modifier
                .padding(horizontal = 38.dp)
                .padding(top = 13.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        Text(
            text = permissionWarningText,
            modifier = Modifier.padding(top = 10.dp),
            color = Color.White.copy(alpha = 0.19f),
            fontSize = 14.sp,
            lineHeight = 19.sp,
        )

        Text(
            text = stringResource(R.string.no_storage_permission_info_2),
            modifier = Modifier
                .padding(horizontal = 60.dp)
                .padding(top = 10.dp),
            color = Color.White.copy(alpha = 0.19f),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(43.dp))

        // Open settings button
        Box(
            modifier = Modifier
                .height(49.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFFB81646), Color(0xFF8D042D))
                    )
                )
                .clickable {
                    // The package-scheme Uri targets the details page of the running app. This
                    // composable does not check the permission again afterwards.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null),
                        )
                    )
                }
                .padding(horizontal = 25.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.go_settings),
                color = Color.White,
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Despite its name, this draws the empty-library state: the icon and message depend on the media
 * type, and the add button is optional. Every type other than PHOTO uses the video icon and
 * strings.
 */
@Composable
fun EmptyPermissionState(
    mediaType: CastEventType,
    showAddButton: Boolean,
    onAddClick: () -> Unit,
    modifier: Modifier,
) {
    val isPhoto = mediaType == CastEventType.PHOTO

    // The modifier passed in carries the parent Box's center alignment, so this column sits in the
    // middle of the screen.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Image(
            painter = painterResource(if (isPhoto) R.drawable.icon_photo_grey else R.drawable.icon_video_grey),
            contentDescription = null,
            modifier = Modifier.size(54.dp),
        )

        Spacer(Modifier.height(13.dp))

        Text(
            text = stringResource(if (isPhoto) R.string.no_photo else R.string.no_video),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // Here the add button is left out completely when showAddButton is false, whereas the
        // title bar's add button is only disabled.
        if (showAddButton) {
            Spacer(Modifier.height(20.dp))

            Box(
                modifier = Modifier
                    .height(49.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFFB81646), Color(0xFF8D042D))
                        )
                    )
                    .clickable(onClick = onAddClick)
                    .padding(horizontal = 25.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(if (isPhoto) R.string.add_photo else R.string.add_video),
                    color = Color.White,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
