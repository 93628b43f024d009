/*
 * Receives a PixelCopy completion and forwards the result code, together with the stored callback
 * and holder, to Ih.a.
 */
package app.parse

import android.view.PixelCopy
import com.inmobi.media.Ih

class PixelCopyListener(
    val callback: kotlin.jvm.internal.OooOo00_2,
    val holder: Ih,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        Ih.a(callback, holder, copyResult)
    }
}
