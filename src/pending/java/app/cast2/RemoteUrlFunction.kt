/*
 * A three-argument function whose kind picks its job. Kind 0 registers a media path with the file
 * server and returns its serving URL. Any other kind casts its arguments and passes them to s1.a.
 */
package app.cast2

import app.stream.FileRequest
import cast.stats.CastStatsContext
import com.chartboost.sdk.impl.dj
import com.chartboost.sdk.impl.g1
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.yk

class RemoteUrlFunction(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? =
        when (kind) {
        0 -> {
            // A wrong argument type fails here with a ClassCastException.
            val targetUrl = p0 as String
            val ext = p1 as String
            val useHttp = p2 as Boolean
            val statsCtx: CastStatsContext = CastFacade.getCastProvider()
            val fileKey = FileRequest.register(
                FileRequest.Entry(
                    targetUrl,
                    if (useHttp) FileRequest.SourceType.remoteUrL else FileRequest.SourceType.localPath,
                    FileRequest.ProfileType.DLNA,
                    ""
                ), ext
            )
            // The result is the stats base URL, a slash and the key returned by register.
            statsCtx.getStats().getBaseUrl(statsCtx.context) + "/" + fileKey
        }
        else -> {
            val element = p0 as g1
            val match = p1 as yk.b
            val block = p2 as dj
            s1.a(element, match, block)
        }
    }
}
