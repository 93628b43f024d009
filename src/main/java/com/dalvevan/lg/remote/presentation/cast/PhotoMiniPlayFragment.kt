/*
 * Shows the photo mini-player: a large view of the chosen image, a horizontal thumbnail strip and
 * a swipeable pager, with casting of the chosen photo. A photo can be chosen by a strip tap, a
 * pager swipe or a matching mediaResult update, and each path goes through showMediaItem.
 * showMediaItem syncs both lists, starts casting when the photo differs from the one now playing,
 * and notifies onMediaItemSelected. In parallel, preloadAd and loadBannerAd choose between a
 * native promo and a banner from the AdConfig2 flags. Start, the photo timer and the PromoManager
 * entry each call preloadAd, while the lifecycle listener calls loadBannerAd.
 */
package com.dalvevan.lg.remote.presentation.cast

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayPhotoBinding
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.analytics.AdPlacement
import cast.stats.CastStats
import cast.stats.CastStatsHolder
import app.cast2.CastStarter
import app.cast.browse.PhotoMiniPlayViewModel
import app.solvaro.TimerRegistry
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import subscription.SubscribeSource
import app.ui4.TopSmoothScroller
import app.ui4.Logger2
import ads.init.AdConfig2
import ads.init.AdLayout
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

class PhotoMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayPhotoBinding>() {

    override fun getPlayerType() = PlayerType.PLAYER_PHOTO

    override fun onMiniPlayStart() {
        preloadAd()
        loadBannerAd()
    }

    override fun onMiniPlayStop() {
        // The native view and the banner view are never both made visible here: the banner needs
        // native to be disallowed, ads to be allowed and the banner flag to be set.
        binding?.nativeAd?.isVisible = AdConfig2.isPhotoPlayerNativeAllowed()
        binding?.bannerAdView?.isVisible = !AdConfig2.isPhotoPlayerNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.photoPlayerBannerEnabled
    }

    fun loadBannerAd() {
        // Uses the same flag test as onMiniPlayStop. It also requires the mini-player to be
        // visible and the registry to allow the photo type, so a banner is never requested while
        // native is allowed.
        if (isMiniPlayVisible() && ListenerRegistry.isTypeAllowed(PlayerType.PLAYER_PHOTO) &&
            !AdConfig2.isPhotoPlayerNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.photoPlayerBannerEnabled
        ) {
            binding?.bannerAdView?.let { ad ->
                ad.loadBanner(
                    requireActivity(),
                    AdConfig2.castUrlAd.value,
                    "BannerAd-player-photo",
                    "ad_impression_revenue_other_banner",
                    AdPlacement.AdFormat.OTHER,
                    null,
                    false,
                    AdLayout.PLAYER_PHOTO,
                    PlayerType.PLAYER_PHOTO,
                )
            }
        }
    }

    fun preloadAd() {
        if (isMiniPlayVisible() && PromoManager.isEnabled(PlayerType.PLAYER_PHOTO)) {
            // The photo timer is stopped before the promo is shown, so the timer that calls
            // preloadAd does not fire again while this attempt runs.
            TimerRegistry.stopTimer(PlayerType.PLAYER_PHOTO)
            if (AdConfig2.isPhotoPlayerNativeAllowed()) {
                // After the promo callback, loadBannerAd runs its own checks, so it only loads a
                // banner if the flags have changed since.
                PromoController.show(PlayerType.PLAYER_PHOTO) {
                    loadBannerAd()
                }
            }
        }
    }

    class ThumbnailAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder> {
        /**
         * With the no-argument form the adapter starts with no data and uses the thumbnail-strip
         * item layout.
         */
        constructor() : super(R.layout.item_cast_thumb, null)

        constructor(layoutResId: Int, data: MutableList<ImageItem>?) : super(layoutResId, data)

        override fun convert(holder: BaseViewHolder, item: ImageItem) {
            Glide.with(context).asDrawable().load(item.localUri)
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }

    class RoundedThumbnailAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder> {
        constructor() : super(R.layout.item_photo_page, null)

        constructor(layoutResId: Int, data: MutableList<ImageItem>?) : super(layoutResId, data)

        /**
         * Binds each image with rounded corners. At a density of 2.75, the radius is (27.5 + 0.5)
         * truncated, which is 28 px.
         */
        override fun convert(holder: BaseViewHolder, item: ImageItem) {
            Glide.with(context).asDrawable().load(item.localUri)
                .apply(
                    RequestOptions().transform(
                        // 10dp corner radius in pixels
                        RoundedCorners((context.resources.displayMetrics.density * 10 + 0.5f).toInt())
                    )
                )
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }

    /**
     * The ViewModel is scoped to this fragment and created on first access, so its photo list
     * outlives view re-creation.
     */
    val viewModel by lazy { ViewModelProvider(this)[PhotoMiniPlayViewModel::class.java] }
    internal val thumbnailAdapter by lazy { ThumbnailAdapter() }
    internal val roundedThumbnailAdapter by lazy { RoundedThumbnailAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAdView = binding?.bannerAdView?.apply {
            destroyAdWhenDetachedFromWindow = false
        }
        Logger2.logWarning("CastMiniPlayDiag",
            "PhotoMiniPlayFragment.onViewCreated " +
                "showMediaItem.id=${mediaItem?.id} " +
                "playListSize=${CastStatsHolder.instance().mediaItems.size} " +
                "playingId=${CastStatsHolder.instance().currentItem?.id}")

        binding?.rvCast?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.rvCast?.adapter = thumbnailAdapter
        // A tap passes scroll = true, so the strip scrolls smoothly. Pager swipes and results pass
        // false, which jumps at once.
        thumbnailAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            if (item is ImageItem) showMediaItem(item, true)
        }
        // Two pages on each side of the current one stay laid out, so nearby photos are already
        // loaded when swiped in.
        binding?.vpCastPhoto?.offscreenPageLimit = 2
        binding?.vpCastPhoto?.adapter = roundedThumbnailAdapter

        // Assigning by key replaces any callback already stored for the photo type, so only the
        // latest fragment's preloadAd is kept.
        PromoManager.typeStates[PlayerType.PLAYER_PHOTO] = {
            preloadAd()
        }

        // The listener is tied to the view lifecycle, so it is bound to this view's lifetime
        // rather than the fragment's.
        ListenerRegistry.addLifecycleListener(getPlayerType(), viewLifecycleOwner) {
            loadBannerAd()
        }

        TimerRegistry.startTimer(PlayerType.PLAYER_PHOTO) {
            preloadAd()
        }

        binding?.vpCastPhoto?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull guards against a page position outside the ViewModel's current photo
                // list, which would otherwise throw.
                val item = viewModel.photoItems.getOrNull(position)
                if (item != null) {
                    showMediaItem(item, false)
                }
            }
        })

        viewModel.mediaResult.observe(viewLifecycleOwner) {
            val item = mediaItem
            // Only a result whose item id matches the photo held in mediaItem redraws it; results
            // for other items are ignored.
            if (item?.id == it.state?.mediaItem?.id) {
                showMediaItem(item, false)
            }
        }
        viewModel.photoListLive.observe(viewLifecycleOwner, app.cast.browse.MiniPlayObserver(this, 0))
        // The load is requested only after both observers are attached.
        viewModel.loadPhotos()
    }

    fun showMediaItem(item: MediaItem?, scroll: Boolean) {
        // A null item or any item that is not an ImageItem returns at once, leaving the views and
        // the cast untouched.
        if (item !is ImageItem) return
        binding?.castPhotoThumbnail?.let {
            Glide.with(requireContext())
                .asDrawable()
                .load(item.localUri)
                .placeholder(R.drawable.icon_error_square)
                .error(R.drawable.icon_error_square)
                .into(it)
        }
        // The index is -1 when the photo is not in photoItems, so the strip then targets position
        // 0.
        val index = viewModel.photoItems.indexOfFirst { it.id == item.id }
        when (scroll) {
            true -> {
                binding?.rvCast?.let {
                    val scroller = TopSmoothScroller(it.context)
                    // The strip targets the position one past the photo's index in photoItems,
                    // both here and in the instant scroll below.
                    scroller.targetPosition = index + 1
                    it.layoutManager?.startSmoothScroll(scroller)
                }
            }

            false -> {
                (binding?.rvCast?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    index + 1, 0
                )
            }
        }

        // Casting starts only when the photo differs from the item now playing, so re-showing the
        // same photo does not restart it.
        if (CastStatsHolder.instance().currentItem?.id != item.id) {
            val activity = requireActivity()
            CastStats.photoSessionCount++
            if (CastStats.photoSessionCount == 4) {
                SubscribeActivity.launchIfEligible(activity, SubscribeSource.CastPhoto)
            }
            val localItem: LocalMediaItem = item
            val player = CastStatsHolder.instance()
            Logger2.logWarning("CastPlayer", "startPlay mediaItem=$localItem")
            // The flag and state change are set before the cast action is queued: CastStarter.startPlay
            // (stopRequested, USER_STARTED, then the item handed to the current player) on this player.
            CastStarter.startPlay(localItem)
            mediaItem = item
        }
        // onPageSelected calls back into this method, so the pager is moved only when it is not
        // already on the photo's index.
        if (binding?.vpCastPhoto?.currentItem != index) {
            binding?.vpCastPhoto?.setCurrentItem(index, false)
        }
        // The listener runs on every call that passes the type check, whether or not casting was
        // started.
        onMediaItemSelected?.invoke(item)
    }
}
