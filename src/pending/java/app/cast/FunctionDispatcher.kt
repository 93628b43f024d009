/*
 * Function3 whose mode picks one of two unrelated bodies. Mode 0 takes a path or URL, an extension
 * and a remote flag, and registers a DLNA media entry in LocalCastRegistry. It then returns a
 * media server URL that ends in the registered key. Any other mode is a composable body that draws
 * a cancel text button.
 */
package app.cast

import androidx.compose.runtime.Composer
import app.compose.AppButtons
import kotlin.jvm.functions.Function3
import app.graphics.color.ColorHelper
import app.graphics.font.FontHolder
import app.local.LocalCastRegistry
import app.remote.state.ButtonScope
import dramerex.ComposeDimens
import com.dalvevan.lg.remote.R
import crypto.serialization.StringResources

class FunctionDispatcher(val mode: Int) : Function3 {

    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        when (mode) {
            0 -> {
                // 產生投放用的本地網址
                val targetUrl = param1 as String
                // Each argument is cast with as, so a caller passing another type gets a
                // ClassCastException.
                val ext = param2 as String
                val isRemote = param3 as Boolean

                val wsInstance = CastFacade.mediaServer

                // 選擇路徑類型
                val pathKind = if (isRemote) LocalCastRegistry.LocalPathKind.remoteUrL else LocalCastRegistry.LocalPathKind.localPath

                // isRemote true gives the remoteUrL path kind and false gives localPath; the entry
                // is always typed DLNA.
                val entry = LocalCastRegistry.MediaEntry(
                    filePath = targetUrl,
                    pathKind = pathKind,
                    mediaType = LocalCastRegistry.CastType2.DLNA,
                    deviceId = ""
                )

                // 注冊媒體項目
                val key = LocalCastRegistry.register(entry, ext)

                // 構建 URL 部分
                val baseUrl = wsInstance.lazyHelper.value.buildUrl(wsInstance.application)
                val path = "/"

                // The key from register, which also receives ext, becomes the last segment: if
                // buildUrl returns B and register returns K, the result is B + "/" + K.
                return baseUrl + path + key
            }

            else -> {
                // 取消按鈕的文字
                val `$this$TextButton` = param1 as ButtonScope
                val `$composer` = param2 as Composer
                val `$changed` = param3 as Int

                // The composer receives bit 1 of $changed and whether its bits 0x11 differ from
                // 16; the button is emitted only when this returns true.
                if (`$composer`.OooOOo0(`$changed` and 1, (`$changed` and 0x11) != 16)) {
                    AppButtons.TextButton(
                        StringResources.stringResource(R.string.cancel, `$composer`),
                        null,
                        ColorHelper.colorResource(R.color.color_F73563, `$composer`),
                        ComposeDimens.dp(16),
                        FontHolder.textStyle,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        `$composer`,
                        1597440,
                        0,
                        262058
                    )
                } else {
                    // Otherwise OooOooo is called and nothing is drawn.
                    `$composer`.OooOooo()
                }

                return Unit
            }
        }
    }
}
