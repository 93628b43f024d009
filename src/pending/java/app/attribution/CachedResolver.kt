/*
 * Listener that yields a banner placement: the one given at construction if present, otherwise one
 * built by BannerTracker from the source type's defaults.
 */
package app.attribution

import ads.banner.check.BannerAdHolder
import app.ads2.BannerPlacement
import app.ads2.BannerTracker
import ads.init.PlayerType
import app.remote.ui.TaskDispatcher

class CachedResolver(
    val config: AdSource.SourceType,
    val cached: BannerPlacement?,
    val source: PlayerType,
    val dispatcher: TaskDispatcher
) : BannerAdHolder.Listener() {

    /**
     * 返回缓存的单元列表；没有缓存时用配置里的默认值构建
     */
    fun resolve(): BannerPlacement {
        var s = cached
        // While cached is null, each call builds a new default, and nothing is stored back.
        if (s == null) {
            s = BannerTracker.fromSourceDefault(config)
        }
        return s
    }

}
