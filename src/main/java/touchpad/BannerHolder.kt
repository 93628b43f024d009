package touchpad

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

/** The banner slot whose load a banner task reports to. */
class BannerHolder(@JvmField val binding: BannerAdView)
