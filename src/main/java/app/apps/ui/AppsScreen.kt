/*
 * Renders the TV apps screen in Compose from an AppsUiState, switching the body between an app
 * grid, a connect prompt and several message views according to DisplayState. State flows down
 * from uiState and every user action flows back up through a callback. The screen itself keeps
 * only focus handling and the refresh icon's rotation animation. AppList lays out AppItemRow cells
 * in a fixed-column grid, while SearchBar, EmptyMessage and ConnectPrompt are stateless pieces
 * that take text and lambdas. The caller owns keyboard visibility: a false uiState.keyboardShown
 * clears focus here, and the cancel button and the tap overlay report back through onHideKeyboard.
 */
package app.apps.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel.DisplayState
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import topbar.UpdateTopAppBar

/**
 * Stateless entry point: everything shown comes from uiState plus isWideScreen and favoriteCount,
 * so the caller must supply a new state for anything to change.
 */
@Composable
fun AppsScreen(
    uiState: AppsUiState,
    isWideScreen: Boolean,
    favoriteCount: Int,
    onUpgrade: () -> Unit,
    onRefresh: () -> Unit,
    onQueryChange: (String) -> Unit,
    onHideKeyboard: () -> Unit,
    onConnect: () -> Unit,
    onAppClick: (AppItem) -> Unit,
    onFavoriteClick: (AppItem) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on keyboardShown, this runs on first composition and again whenever the flag flips.
    // When the caller reports the keyboard as hidden, focus is dropped so the text field does not
    // stay focused against that state.
    LaunchedEffect(uiState.keyboardShown) {
        if (!uiState.keyboardShown) {
            focusManager.clearFocus()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        val refreshRotation = remember { Animatable(0f) }
        // Spin the refresh icon once per refresh
        LaunchedEffect(uiState.refreshAnimationKey) {
            // The target is absolute, not an increment: key 1 animates to 360 degrees and key 3 to
            // 1080, so each bump of the key adds exactly one full turn from wherever the
            // Animatable stopped.
            refreshRotation.animateTo(uiState.refreshAnimationKey * 360f)
        }

        // The two lambdas hold the refresh icon, shown only in the List state, and the upgrade
        // icon, shown only when showUpgrade is set; the last argument is true exactly when no
        // upgrade icon is shown.
        UpdateTopAppBar(
            stringResource(R.string.apps_title),
            {
                if (uiState.displayState == DisplayState.List) {
                    Image(
                        painter = painterResource(R.drawable.icon_refresh),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(refreshRotation.value)
                            .clickable(onClick = onRefresh)
                    )
                }
            },
            {
                if (uiState.showUpgrade) {
                    Image(
                        painter = painterResource(uiState.upgradeIconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = onUpgrade)
                    )
                }
            },
            !uiState.showUpgrade
        )

        // The search bar exists only in the List state, so the connect, failure and empty views
        // have no query input.
        if (uiState.displayState == DisplayState.List) {
            // Cancel hides the keyboard, clears focus and notifies the caller, while Done only
            // hides and clears locally without calling onHideKeyboard. Clear sends an empty string
            // through the same onQueryChange used for typing.
            SearchBar(
                searchText = uiState.query,
                isTextInputActive = uiState.showCancel,
                showClear = uiState.showDelete,
                onSearchTextChange = onQueryChange,
                onCancelClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onHideKeyboard()
                },
                onClearClick = { onQueryChange("") },
                onDoneClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            )
        }

        // weight(1f) gives this box all the height left between the search bar and the optional ad
        // below it.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        ) {
            // Each non-list state is centred with align inside the Box; only the List state fills
            // it.
            when (uiState.displayState) {
                DisplayState.List -> {
                    AppList(
                        apps = uiState.apps,
                        query = uiState.query,
                        isWideScreen = isWideScreen,
                        favoriteCount = favoriteCount,
                        onAppClick = onAppClick,
                        onFavoriteClick = onFavoriteClick,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                DisplayState.TVNotSupport -> {
                    EmptyMessage(
                        message = stringResource(R.string.channel_unsupported_tv),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                DisplayState.Disconnected -> {
                    ConnectPrompt(
                        onClick = onConnect,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                DisplayState.Failure -> {
                    EmptyMessage(
                        message = "please try again later",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                // Passing both texts makes EmptyMessage show a bold heading above the grey detail
                // line.
                DisplayState.Empty -> {
                    EmptyMessage(
                        messageTips = stringResource(R.string.no_app),
                        message = stringResource(R.string.no_app_info),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            // Tapping outside the search field hides the keyboard
            if (uiState.keyboardShown && uiState.displayState == DisplayState.List) {
                // Drawn after the content in the same Box, this transparent layer sits on top and
                // takes taps meant for the grid while the keyboard is up. The search bar lies
                // outside the Box, so it stays reachable.
                Box(
                    Modifier
                        .fillMaxSize()
                        .clickable(onClick = onHideKeyboard)
                )
            }
        }

        if (uiState.showNativeAd) {
            // The factory runs once per entry into composition; the update block runs again when
            // the state changes, so the same view gets the newly loaded ad.
            AndroidView(
                factory = { ctx -> LargeNativeAd(ctx, null) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 10.dp)
            ) {
                // `it` is the view built by the factory, so the cast matches what the factory
                // returns. When nativeAd is null, nothing is set and the view keeps whatever ad it
                // was last given.
                uiState.nativeAd?.let { ad -> (it as LargeNativeAd).setNativeAd(ad) }
            }
        }
    }
}

/**
 * Clip runs before background so the gradient follows the rounded shape. Clickable comes before
 * the inner padding, so the padded area is part of the touch target.
 */
@Composable
fun ConnectPrompt(
    onClick: () -> Unit,
    modifier: Modifier
) {
    val buttonShape = RoundedCornerShape(5.dp)
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_connect),
            contentDescription = null,
            modifier = Modifier.size(54.dp)
        )
        Text(
            text = stringResource(R.string.please_connect_your_lg),
            modifier = Modifier.padding(top = 13.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier
                .padding(top = 21.dp)
                .clip(buttonShape)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFFB81646), Color(0xFF8D042D))
                    )
                )
                .border(
                    width = 1.dp,
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0x78C7C0C0), Color(0x4ABBB2B2))
                    ),
                    shape = buttonShape
                )
                .clickable(
                    onClick = onClick
                )
                .padding(horizontal = 37.dp, vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.connect),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Stateless: the caller holds the text through searchText and onSearchTextChange, and the two
 * flags decide whether the clear icon and the cancel label appear.
 */
@Composable
fun SearchBar(
    searchText: String,
    isTextInputActive: Boolean,
    showClear: Boolean,
    onSearchTextChange: (String) -> Unit,
    onCancelClick: () -> Unit,
    onClearClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 10.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Row(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0x1AFFFFFF))
                .padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.icon_edit_search),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )

            Spacer(Modifier.width(8.dp))

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // The hint is drawn beneath the text field in the same start-aligned Box and only
                // while the text is empty, so it disappears with the first typed character.
                if (searchText.isEmpty()) {
                    Text(
                        text = stringResource(id = R.string.search),
                        color = Color(0x4DFFFFFF),
                        fontSize = 16.sp
                    )
                }
                // ImeAction.Done makes the keyboard show a done key, and pressing it routes to
                // onDoneClick.
                BasicTextField(
                    value = searchText,
                    onValueChange = onSearchTextChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onDoneClick() }),
                )
            }

            // When the clear icon is hidden, a spacer of the same 20dp keeps the text field's
            // width from jumping as the icon comes and goes.
            if (showClear) {
                Image(
                    painter = painterResource(R.drawable.icon_delete),
                    contentDescription = "Clear search",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = onClearClick)
                )
            } else {
                Spacer(Modifier.width(20.dp))
            }
        }

        // The cancel label sits outside the rounded field, so showing it shrinks the weighted
        // field instead of overlapping it.
        if (isTextInputActive) {
            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable(onClick = onCancelClick),
                color = Color.White,
                fontSize = 16.sp,
                maxLines = 1
            )
        }
    }
}

/**
 * With messageTips, a bold heading sits 18dp below the icon and the grey message follows 8dp
 * lower. Without it, the grey message alone takes the 18dp gap, so the spacing under the icon
 * stays the same.
 */
@Composable
fun EmptyMessage(
    messageTips: String? = null,
    message: String,
    modifier: Modifier
) {

    Column(
        modifier = modifier.padding(horizontal = 47.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_no_app),
            modifier = Modifier.size(54.dp),
            contentDescription = null,
        )

        if (messageTips != null) {
            Text(
                text = messageTips,
                modifier = Modifier.padding(top = 18.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            Text(
                text = message,
                modifier = Modifier.padding(top = 8.dp),
                color = Color(0x4DFFFFFF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            Text(
                text = message,
                modifier = Modifier.padding(top = 18.dp),
                color = Color(0x4DFFFFFF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * A fixed-column grid of AppItemRow cells; click and favourite events are forwarded with the item
 * they belong to.
 */
@Composable
fun AppList(
    apps: List<AppItem>,
    query: String,
    isWideScreen: Boolean,
    favoriteCount: Int,
    onAppClick: (AppItem) -> Unit,
    onFavoriteClick: (AppItem) -> Unit,
    modifier: Modifier
) {
    val appList = apps.toMutableList()
    val gridState = rememberLazyGridState()
    val firstAppId = apps.firstOrNull()?.id
    // Go back to the top when the query or the shown apps change
    LaunchedEffect(query, firstAppId, apps.size) {
        if (apps.isNotEmpty()) {
            gridState.scrollToItem(0)
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isWideScreen) 4 else 3),
        modifier = modifier,
        state = gridState,
        contentPadding = PaddingValues(
            start = 10.dp,
            top = 16.dp,
            end = 10.dp
        )
    ) {
        items(appList) { item ->
            AppItemRow(
                item = item,
                favoriteCount = favoriteCount,
                onClick = { onAppClick(item) },
                onFavoriteClick = { onFavoriteClick(item) }
            )
        }
    }
}

/**
 * A tappable cell: a 4:3 icon tile with an optional star in its top-end corner, and a one-line
 * title below.
 */
@Composable
fun AppItemRow(
    item: AppItem,
    favoriteCount: Int,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, end = 6.dp, bottom = 16.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally)
    {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.3333334f)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF33272E))
        ) {
            // The default icon covers both loading and failure, and Crop fills the whole tile even
            // when the image's proportions differ.
            AsyncImage(
                model = item.icon,
                contentDescription = item.title,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x40FFFFFF)),
                placeholder = painterResource(R.drawable.icon_app_default),
                error = painterResource(R.drawable.icon_app_default),
                contentScale = ContentScale.Crop
            )
            // Once the favorite limit is reached, only existing favorites keep their star
            if (favoriteCount < 10 || item.favorite) {
                // For example, at favoriteCount 9 every cell shows a star. At 10, non-favourites
                // show none and cannot be added, while favourites keep a yellow star that can
                // still remove them.
                Image(
                    painter = painterResource(
                        id = if (item.favorite) {
                            R.drawable.icon_star_yellow
                        } else {
                            R.drawable.icon_star_gray
                        }
                    ),
                    contentDescription = if (item.favorite) {
                        "Remove favorite"
                    } else {
                        "Add favorite"
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(28.dp)
                        .clickable(onClick = onFavoriteClick),
                    contentScale = ContentScale.None
                )
            }
        }
        // A null title shows as empty text, and long titles are cut to one line with an ellipsis.
        Text(
            text = item.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, top = 6.dp, end = 5.dp),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
