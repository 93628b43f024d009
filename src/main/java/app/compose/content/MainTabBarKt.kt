/*
 * Places a ViewPager2 full-screen and, when enabled, overlays a bottom tab row whose measured
 * height is fed back as bottom padding for the pager. MainTabBar owns the height state. TabItemRow
 * reports its size through onSizeChanged, the state change recomposes, and the pager then stops at
 * the bar's top edge. A tap gives haptic feedback and passes the tapped index up. Highlighting
 * comes only from selectedIndex, so a tap changes the look only once the caller supplies a new
 * index.
 */
@file:JvmName("MainTabBarKt")

package app.compose.content

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager2.widget.ViewPager2

/**
 * Gives each tab an equally weighted column whose icon and label color depend on whether its index
 * equals selectedIndex; an out-of-range selectedIndex leaves every tab unselected.
 */
@Composable
fun TabItemRow(
    tabs: List<MainTabUiItem>,
    selectedIndex: Int,
    onSelectTab: (Int) -> Unit,
    modifier: Modifier,
    enabled: Boolean
) {
    val hapticFeedback = LocalHapticFeedback.current
    Box(modifier.fillMaxWidth()) {
        // When enabled is true, an opaque dark fill sits behind the row; otherwise a bare Android
        // View fills the same area.
        if (enabled) {
            Box(Modifier.matchParentSize().background(Color(0xFF302A2E), RectangleShape))
        } else {
            AndroidView(
                factory = { context -> View(context) },
                modifier = Modifier.matchParentSize()
            )
        }
        // navigationBarsPadding is inside the measured Box, so the height MainTabBar reads already
        // includes the navigation inset plus 12dp of vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(top = 6.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            tabs.forEachIndexed { index, item ->
                val selected = index == selectedIndex
                // indication = null removes the press ripple, leaving the haptic pulse as the only
                // touch feedback.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Fires on every tap, including taps on the already selected tab.
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            onSelectTab(index)
                        }
                        .padding(vertical = 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(
                            if (selected) item.selectedIconRes else item.unselectedIconRes
                        ),
                        contentDescription = item.text,
                        modifier = Modifier.size(28.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = item.text,
                        modifier = Modifier.padding(top = 3.dp),
                        color = Color(if (selected) 0xFFF73563 else 0xFF655659),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 12.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * enabled decides whether a tab bar exists at all, while selectedEnabled is forwarded as
 * TabItemRow's enabled flag and only picks its background.
 */
@Composable
public fun MainTabBar(
    tabs: List<MainTabUiItem>,
    selectedIndex: Int,
    enabled: Boolean,
    viewPager: ViewPager2,
    onSelectTab: (Int) -> Unit,
    selectedEnabled: Boolean
) {
    // Height in pixels; 0 means not yet measured.
    val tabBarHeight = remember { mutableIntStateOf(0) }
    // toDp divides by density, e.g. 165 px at density 2.75 gives 60dp.
    val tabBarHeightDp = with(LocalDensity.current) { tabBarHeight.intValue.toDp() }
    Box(Modifier.fillMaxSize()) {
        // The factory returns the caller's ViewPager2 instead of creating one, so the caller keeps
        // ownership of the pager.
        AndroidView(
            factory = { viewPager },
            modifier = Modifier
                .statusBarsPadding()
                .then(
                    if (enabled) {
                        // The measured height already contains the navigation inset, so no
                        // navigationBarsPadding is added. Until onSizeChanged stores a nonzero
                        // value, the 55dp fallback applies.
                        if (tabBarHeight.intValue > 0) {
                            Modifier.padding(bottom = tabBarHeightDp)
                        } else {
                            // Reserve room for the tab bar until its height has been measured
                            Modifier.navigationBarsPadding().padding(bottom = 55.dp)
                        }
                    } else {
                        // Without a tab bar, the pager only avoids the system navigation bar.
                        Modifier.navigationBarsPadding()
                    }
                )
                .fillMaxSize()
        )
        if (enabled) {
            TabItemRow(
                tabs,
                selectedIndex,
                onSelectTab,
                Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { tabBarHeight.intValue = it.height },
                selectedEnabled
            )
        }
    }
}
