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
import app.cast.CastEvent
import app.cast.analytics.CastStatistics
import app.cast.analytics.StatsHolder
import app.cast.dispatch.DeferredCastAction
import app.cast2.PhotoMiniPlayViewModel
import app.solvaro.TimerRegistry
import app.image.ImageRequestOptions
import app.subscribe.SubscribeSource
import app.view.ItemSmoothScroller
import app.view.Logger2
import ads.init.AdConfig2
import ads.init.AdLayout
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import cynetix.Segment
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

class PhotoMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayPhotoBinding>() {

    override val playerType = PlayerType.PLAYER_PHOTO

    override fun onMiniPlayStart() {
        preloadAd()
        loadBannerAd()
    }

    override fun onMiniPlayStop() {
        // Native and banner are exclusive: the banner shows only when native is not allowed for
        // the photo player.
        binding?.nativeAd?.isVisible = AdConfig2.isPhotoPlayerNativeAllowed()
        binding?.bannerAdView?.isVisible = !AdConfig2.isPhotoPlayerNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.photoPlayerBannerEnabled
    }

    fun loadBannerAd() {
        // Every condition must hold; otherwise the banner view is left as it is.
        if (isMiniPlayVisible() && ListenerRegistry.isTypeAllowed(PlayerType.PLAYER_PHOTO) &&
            !AdConfig2.isPhotoPlayerNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.photoPlayerBannerEnabled
        ) {
            binding?.bannerAdView?.let { ad ->
                ad.loadBanner(
                    requireActivity(),
                    AdConfig2.castUrlAd.value,
                    "BannerAd-player-photo",
                    "ad_impression_revenue_other_banner",
                    AdPlacement.Slot.PHOTO_PLAYER_BANNER,
                    AdLayout.PLAYER_PHOTO,
                    PlayerType.PLAYER_PHOTO,
                )
            }
        }
    }

    fun preloadAd() {
        if (isMiniPlayVisible() && PromoManager.isEnabled(PlayerType.PLAYER_PHOTO)) {
            // The photo timer is stopped before the promo is shown.
            TimerRegistry.stopTimer(PlayerType.PLAYER_PHOTO)
            if (AdConfig2.isPhotoPlayerNativeAllowed()) {
                PromoController.show(PlayerType.PLAYER_PHOTO) {
                    loadBannerAd()
                }
            }
        }
    }

    class ThumbnailAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder> {
        constructor() : super(0, null)

        constructor(layoutResId: Int, data: MutableList<ImageItem>?) : super(layoutResId, data)

        override fun convert(holder: BaseViewHolder, item: ImageItem) {
            Glide.with(context).asDrawable().load(item.url)
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }

    class RoundedThumbnailAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder> {
        constructor() : super(0, null)

        constructor(layoutResId: Int, data: MutableList<ImageItem>?) : super(layoutResId, data)

        override fun convert(holder: BaseViewHolder, item: ImageItem) {
            // The +0.5 rounds to the nearest pixel: at density 2.75 the radius is (27.5 +
            // 0.5).toInt() = 28 px.
            Glide.with(context).asDrawable().load(item.url)
                .apply(
                    ImageRequestOptions().transform(
                        // 10dp corner radius in pixels
                        Segment((context.resources.displayMetrics.density * 10 + 0.5f).toInt()),
                        true
                    )
                )
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }

    val viewModel by lazy { ViewModelProvider(this)[PhotoMiniPlayViewModel::class.java] }
    private val thumbnailAdapter by lazy { ThumbnailAdapter() }
    private val roundedThumbnailAdapter by lazy { RoundedThumbnailAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner is kept when its view detaches from the window.
        bannerAdView = binding?.bannerAdView?.apply {
            setDestroyAdWhenDetachedFromWindow(false)
        }
        Logger2.w("CastMiniPlayDiag",
            "PhotoMiniPlayFragment.onViewCreated " +
                "showMediaItem.id=${mediaItem?.id} " +
                "playListSize=${StatsHolder.getInstance().playList.size} " +
                "playingId=${StatsHolder.getInstance().currentItem?.id}")

        binding?.rvCast?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.rvCast?.adapter = thumbnailAdapter
        // A thumbnail tap uses the smooth scroll path (scroll = true).
        thumbnailAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            if (item is ImageItem) showMediaItem(item, true)
        }
        // Keeps two pages on each side of the current one laid out.
        binding?.vpCastPhoto?.offscreenPageLimit = 2
        binding?.vpCastPhoto?.adapter = roundedThumbnailAdapter

        // The map holds one callback per type, so this replaces any callback registered earlier
        // for photos.
        PromoManager.typeCallbacks[PlayerType.PLAYER_PHOTO] = {
            preloadAd()
        }

        // The listener is tied to the view lifecycle and is dropped when the view is destroyed.
        ListenerRegistry.addLifecycleListener(playerType, viewLifecycleOwner) {
            loadBannerAd()
        }

        TimerRegistry.startTimer(PlayerType.PLAYER_PHOTO) {
            preloadAd()
        }

        binding?.vpCastPhoto?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull ignores pager positions beyond the current photo list.
                val item = viewModel.photoList.getOrNull(position)
                if (item != null) {
                    showMediaItem(item, false)
                }
            }
        })

        viewModel.photoItems.observe(this) {
            val item = mediaItem
            // Redraws only when the emitted item has the same id as the item already shown.
            if (item?.id == it?.id) {
                showMediaItem(item, false)
            }
        }
        viewModel.playStatus.observe(this) {
            // Both adapters always get the same list, so pager and strip indices match.
            thumbnailAdapter.setList(viewModel.photoList)
            roundedThumbnailAdapter.setList(viewModel.photoList)
        }
        viewModel.initData()
    }

    fun showMediaItem(item: MediaItem?, scroll: Boolean) {
        if (item !is ImageItem) return
        binding?.castPhotoThumbnail?.let {
            Glide.with(requireContext())
                .asDrawable()
                .load(item.url)
                .placeholder(R.drawable.icon_error_square)
                .error(R.drawable.icon_error_square)
                .into(it)
        }
        // This is -1 when the item is not in the list.
        val index = viewModel.photoList.indexOfFirst { it.id == item.id }
        when (scroll) {
            true -> {
                binding?.rvCast?.let {
                    val scroller = ItemSmoothScroller(it.context)
                    // Targets one position past the item: index 3 scrolls to 4, and a missing item
                    // (-1) scrolls to 0.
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

        // Counting, paywall and casting run only when the item differs from the one playing.
        if (StatsHolder.getInstance().currentItem?.id != item.id) {
            val activity = requireActivity()
            CastStatistics.photoSessions++
            if (CastStatistics.photoSessions == 4) {
                SubscribeActivity.PaywallLauncher.launchIfEligible(activity, SubscribeSource.CastPhoto)
            }
            val localItem: LocalMediaItem = item
            val player = StatsHolder.getInstance()
            Logger2.w("CastPlayer", "startPlay mediaItem=$localItem")
            // The flag and state change are set before the cast action is queued.
            player.userStarted = true
            player.changeState(CastEvent.Reason.USER_STARTED, null)
            player.enqueue(DeferredCastAction(player, localItem))
            mediaItem = item
        }
        // The pager moves only when it is elsewhere; its onPageSelected re-enters showMediaItem
        // with scroll = false, and the index then matches.
        if (binding?.vpCastPhoto?.currentItem != index) {
            binding?.vpCastPhoto?.setCurrentItem(index, false)
        }
        // Listeners are notified on every call, even when the item is unchanged.
        onMediaItemSelected?.invoke(item)
    }
}
