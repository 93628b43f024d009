/*
 * Shows a photo mini-player: a horizontal strip of thumbnails and a pager of large photos with
 * rounded corners. The PhotoViewModel is shared through the host activity, and its media and
 * status LiveData are observed here. Ad visibility is derived from FeatureFlags in three places:
 * refreshContent, showBannerAd (called on every resume) and the PLAYER_PHOTO tab subscription.
 * showMediaItem keeps the preview, the strip scroll position and the pager page in step with one
 * ImageItem, and starts playback only when that item differs from the current one.
 */
package com.dalvevan.lg.remote.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayPhotoBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.activity.SubscribeActivity
import com.dalvevan.lg.remote.ui.view.BaseMiniPlayFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import adconfig.FeatureFlags
import adconfig.SubscriptionRegistry
import adconfig.TabType
import tabsubscribe.TabSubscriptions
import tabsubscribe.TabSubscription
import viewmodel.PhotoViewModel
import adevents.AdEvents
import subscribesource.SubscribeSource
import playback.PlaybackState
import playback.CastPromptCounter
import smoothscroll.CenterSmoothScroller
import adcallback.AdStatusCallback
import thumbclick.ThumbClickListener
import miniplay.PageChangeCallback
import miniplay.MediaObserver
import miniplay.StatusObserver

class PhotoMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayPhotoBinding>()  {
    private val castAdapter: CastThumbAdapter by lazy { CastThumbAdapter() }

    private val pagerAdapter: RoundedPhotoAdapter by lazy { RoundedPhotoAdapter() }
    /**
     * Scoped to the host activity, so every caller of ViewModelProvider(requireActivity()) for
     * PhotoViewModel gets this same instance.
     */
    val viewModel: PhotoViewModel by lazy {
        ViewModelProvider(requireActivity())[PhotoViewModel::class.java]
    }
    override fun refreshContent() {
        // The native ad is shown only for VIP. The banner is shown only for non-VIP when both
        // banner flags are true, so a non-VIP user with banners off sees neither.
        binding?.nativeAd?.isVisible = FeatureFlags.isVip()
        binding?.bannerAdView?.isVisible = !FeatureFlags.isVip() && FeatureFlags.isBannerEnabled() && FeatureFlags.bannerFlag
    }

    fun showBannerAd() {
        // The tab is selected before either branch, so it also happens when no banner is loaded.
        TabSubscriptions.select(TabType.PLAYER_PHOTO)
        if (!FeatureFlags.isVip()) {
            if (FeatureFlags.isBannerEnabled() && FeatureFlags.bannerFlag) {
                binding?.bannerAdView?.loadBanner(
                    requireActivity(),
                    FeatureFlags.adConfig(),
                    "BannerAd-player-photo",
                    "ad_impression_revenue_other_banner",
                    AdEvents.AdSlot.PHOTO_PLAYER_BANNER
                )
            }
        } else {
            // VIP users get no banner load; a callback is registered for the tab instead.
            SubscriptionRegistry.register(TabType.PLAYER_PHOTO, AdStatusCallback(this, 5))
        }
    }

    override fun onResume() {
        super.onResume()
        // Suppression is cleared on every resume, before the banner is reloaded.
        SubscribeManager.setSuppressed(false)
        // 重新展示当前页面的广告
        showBannerAd()
    }



    /**
     * 适配器：投屏缩略图
     */
    class CastThumbAdapter :
        BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_cast_thumb) {
        override fun convert(holder: BaseViewHolder, item: ImageItem) {
            // Thumbnails load the raw bitmap with no transform.
            Glide.with(context).asBitmap().load(item.path)
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }


    /**
     * 适配器：大图（带圆角）
     */
    class RoundedPhotoAdapter :
        BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_photo_page) {
        override fun convert(holder: BaseViewHolder, item: ImageItem) {
            // Converts dp to pixels, rounding half up: 10 dp at density 3.0 gives 30.5, which
            // truncates to 30.
            val dp = { dp: Int ->
                (dp * context.resources.displayMetrics.density + 0.5f).toInt()
            }
            // The corner radius is 10 dp, converted per bind from the current display density.
            Glide.with(context).asBitmap().load(item.path)
                .apply(RequestOptions().transform(RoundedCorners(dp(10))))
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 缩略图
        binding?.rvCast?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rvCast?.adapter = castAdapter
        castAdapter.setOnItemClickListener(ThumbClickListener(this))
        // 大图
        binding?.vpCastPhoto?.offscreenPageLimit = 2
        binding?.vpCastPhoto?.adapter = pagerAdapter


        // Only AD events with a Boolean payload are handled. The Boolean's value is ignored, and
        // visibility is recomputed with the same rule as refreshContent.
        TabSubscriptions.subscribe(TabType.PLAYER_PHOTO) { kind, data ->
            when (kind) {
                TabSubscription.AD -> {
                    if (data is Boolean) {
                        if (FeatureFlags.isVip()) {
                            binding?.bannerAdView?.visibility = View.GONE
                        } else {
                            binding?.bannerAdView?.visibility =
                                if (FeatureFlags.isBannerEnabled() && FeatureFlags.bannerFlag)
                                    View.VISIBLE else View.GONE
                        }
                    }
                }
                else -> {}
            }
        }


        binding?.vpCastPhoto?.registerOnPageChangeCallback(PageChangeCallback(this))

        viewModel.mediaLiveData.observe(this, MediaObserver(this, 0))
        viewModel.statusLiveData.observe(this, StatusObserver(this, 0))

        // 加载本地图片
        viewModel.loadCastItems()
    }


    /**
     * 根据 MediaItem 执行新投屏
     */
    fun showMediaItem(item: MediaItem?, isTrigger: Boolean) {
        // 非图片类型直接忽略
        if (item !is ImageItem) return
        // The same error drawable is used as both the placeholder and the failure image.
        binding?.castPhotoThumbnail?.let {
            Glide.with(requireContext())
                .asBitmap()
                .load(item.path)
                .placeholder(R.drawable.icon_error_square)
                .error(R.drawable.icon_error_square)
                .into(it)
        }
        // 滚动到对应位置
        val index = viewModel.castItems.indexOfFirst { it.id == item.id }

        // The strip targets index + 1, one past the list index (index 2 targets position 3). A
        // triggered selection animates the scroll; otherwise the strip jumps so that position sits
        // at the start edge.
        if (isTrigger) {
            binding?.rvCast?.let { rvCast ->
                val smoothScroller = CenterSmoothScroller(rvCast.context)
                smoothScroller.targetPosition = index+1
                rvCast.layoutManager?.startSmoothScroll(smoothScroller)
            }
        } else {
            (binding?.rvCast?.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(index+1, 0)
        }

        // 发起投屏
        val currentItem = PlaybackState.current().currentItem()
        // Playback starts only when nothing is playing or another id is current, so repeated calls
        // for the same item neither recast nor count.
        if (currentItem==null || currentItem.id() != item.id) {

            val activity = requireActivity()
            // The shared counter is pre-incremented, and the subscribe screen opens only when it
            // reaches exactly 4 (3→4 opens it, later values do not).
            if (++CastPromptCounter.count == 4) {
                SubscribeActivity.SubscribeLauncher.launch(activity, SubscribeSource.CastPhoto)
            }
            viewModel.playMediaItem(item as LocalMediaItem)
            this.mediaItem = item
        }

        // 更新当前页
        val currentIdx = binding?.vpCastPhoto?.currentItem
        // The pager jumps without animation, and only when its page differs from index. A null
        // binding makes the safe call do nothing.
        if (currentIdx == null || index != currentIdx) {
            binding?.vpCastPhoto?.setCurrentItem(index, false)
        }

        // The listener is notified last, after scrolling, casting and paging, even when the item
        // was already playing.
        onMediaSelected?.invoke(item)

    }
}
