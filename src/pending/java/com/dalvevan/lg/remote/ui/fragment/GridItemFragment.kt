/*
 * Shows local media items as a Compose grid of square thumbnails, with an optional full-width
 * native ad after them. State lives in MutableStateFlows that the composition collects, so setting
 * items, showAd, lastResumeTime or isExpanded from Fragment callbacks redraws the grid. The list
 * comes from MediaListStore under a key passed in the arguments. showAd is recomputed on every
 * resume and on every subscription change from SubscribeManager, which the fragment listens to
 * from onViewCreated until onDestroy.
 */
package com.dalvevan.lg.remote.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentGridItemBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.utils.isTablet
import event.SubscribeEvent
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import manager.FeatureFlags
import remote.common.media.local.LocalMediaItem
import remote.common.ui.TabBindingFragment
import util.MediaListStore

class GridItemFragment<T : LocalMediaItem> : TabBindingFragment<FragmentGridItemBinding>(),
    SubscribeManager.OnSubscribeChangeListener {
    /**
     * Invoked with the tapped item; while it is null, taps do nothing.
     */
    var onItemSelected: ((T) -> Unit)? = null
    val items = MutableStateFlow<List<T>>(emptyList())

    /**
     * Initial value only; onResume and onSubscribeStateChanged recompute it from the same two
     * flags.
     */
    val showAd = MutableStateFlow(FeatureFlags.canLoadAd() && FeatureFlags.gridNativeAdEnabled)

    /**
     * Only the change matters: each new timestamp restarts the flip animation's LaunchedEffect.
     */
    val lastResumeTime = MutableStateFlow(0L)
    /**
     * When true, the grid gets 90dp of bottom padding.
     */
    val isExpanded = MutableStateFlow(false)

    override fun onSubscribeStateChanged(message: SubscribeEvent?, param: Serializable) {
        showAd.value = FeatureFlags.canLoadAd() && FeatureFlags.gridNativeAdEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition with the view tree's lifecycle, so it is torn down with the
        // fragment's view and not kept until the fragment itself is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // 4 columns on tablets and 3 elsewhere; the same value decides which cell flips and
            // the ad's aspect ratio.
            val columns = if (isTablet(LocalContext.current)) 4 else 3
            val itemList by items.collectAsState()
            val adVisible by showAd.collectAsState()
            val resumeTime by lastResumeTime.collectAsState()
            val expanded by isExpanded.collectAsState()
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 11.dp,
                    top = 0.dp,
                    end = 11.dp,
                    bottom = if (expanded) 90.dp else 0.dp
                ),
                verticalArrangement = Arrangement.spacedBy(11.dp),
                horizontalArrangement = Arrangement.spacedBy(11.dp),
                content = {
                    itemsIndexed(itemList) { index, item ->
                        Box(
                            modifier = Modifier
                                .aspectRatio(1f)
                                .background(colorResource(R.color.textWhite))
                                .padding(5.dp)
                                .clickable { onItemSelected?.invoke(item) }
                        ) {
                            // Y-axis rotation, remembered for each grid cell.
                            val rotationAngle = remember { Animatable(0f) }
                            Image(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .graphicsLayer {
                                        rotationY = rotationAngle.value
                                        // Scaling by density keeps the perspective depth the same
                                        // across screen densities.
                                        cameraDistance = 11f * density
                                    },
                                painter = rememberAsyncImagePainter(item),
                                contentDescription = item.displayName,
                                contentScale = ContentScale.Crop
                            )

                            // Keyed on adVisible and resumeTime, so it restarts on each resume or
                            // ad toggle. Only the last cell of the first row flips: index 2 with 3
                            // columns, or 3 with 4. That cell springs to 90 degrees and holds for
                            // 2.5s. Every cell then eases back to 0 over 250ms, which also resets
                            // any angle left over from an earlier run.
                            LaunchedEffect(adVisible, resumeTime) {
                                if (adVisible && index == columns - 1) {
                                    rotationAngle.animateTo(
                                        targetValue = 90f,
                                        animationSpec = spring(
                                            dampingRatio = Spring.DampingRatioHighBouncy,
                                            stiffness = Spring.StiffnessMedium
                                        )
                                    )
                                    delay(2500)
                                }
                                rotationAngle.animateTo(
                                    targetValue = 0f,
                                    animationSpec = tween(durationMillis = 250, easing = LinearEasing)
                                )
                            }
                        }
                    }
                    if (adVisible) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            // With no items the ad is square. Otherwise its width-to-height ratio
                            // is 4/columns*2, so 3 columns gives about 2.67 and 4 gives 2.0.
                            // remoteAd also makes aspectRatio match the height constraints first.
                            val remoteAd = itemList.isEmpty()
                            NativeAdView(
                                modifier = Modifier
                                    .aspectRatio(
                                        if (remoteAd) 1f else 4f / columns * 2,
                                        remoteAd
                                    )
                                    .fillMaxSize(),
                                currentActivity = requireActivity()
                            )
                        }
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with addListener in onViewCreated.
        SubscribeManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        showAd.value = FeatureFlags.canLoadAd() && FeatureFlags.gridNativeAdEnabled
        lastResumeTime.value = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // A missing key falls back to an empty string and a missing list to an empty one, so
            // the grid shows nothing. The cast to List<T> is unchecked, so a wrong element type
            // only shows up when an item is used.
            val key = arguments?.getString(ITEM_LIST_KEY) ?: ""
            @Suppress("UNCHECKED_CAST")
            val list = (MediaListStore.lists[key] ?: emptyList<T>()) as List<T>
            items.value = list
        }
        SubscribeManager.addListener(this)
    }

    companion object {
        /**
         * Argument name under which callers pass the MediaListStore key.
         */
        private const val ITEM_LIST_KEY = "ITEM_LIST_KEY"
    }
}
