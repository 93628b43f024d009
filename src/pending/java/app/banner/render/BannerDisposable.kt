/*
 * Disposal result for a DisposableEffect that casts its untyped target according to kind.
 */
package app.banner.render

import androidx.compose.runtime.DisposableEffectResult
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

class BannerDisposable(
    val kind: Int,
    val target: Any,
) : DisposableEffectResult {
    override fun dispose() {
        // kind 0：关闭横幅状态当前持有的资源；其他：释放已初始化的广告视图
        when (kind) {
            // A target of the wrong type for its kind throws ClassCastException, and a lazy view
            // that was never read is left uncreated.
            0 -> (target as BannerState).state.value?.close()
            else -> (target as Lazy<*>).apply { if (isInitialized()) (value as BannerAdView).release() }
        }
    }
}
