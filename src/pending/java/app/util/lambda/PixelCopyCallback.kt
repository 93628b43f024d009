/*
 * Receives a PixelCopy completion and hands the result code, with both stored objects, unchanged
 * to one static handler.
 */
package app.util.lambda

import android.view.PixelCopy
import com.inmobi.media.Ih
import kotlin.jvm.internal.OooOo00_2

/**
 * 将 PixelCopy 的结果转交给 Ih.a 处理。
 */
class PixelCopyCallback(
    val callback: OooOo00_2,
    val adHolder: Ih
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        Ih.a(callback, adHolder, result)
    }
}
