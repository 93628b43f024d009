/*
 * Runs one of several deferred actions chosen by kind, casting the three untyped constructor
 * arguments to the types that action needs. Kind 0 joins a SurfaceView's root surface control to a
 * new sync group. Kind 1 posts a capture-start task to CaptureManager.handler, and kind 2 sends an
 * HTTPS request to a host. Kinds 3 to 5, and any other value, pass the arguments to methods on Pm,
 * an, el and ub. Arguments of the wrong type for the chosen kind fail with a ClassCastException
 * only when run is called.
 */
package app.remote

import android.view.SurfaceView
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import app.checks.Assertions
import app.dispatch2.CaptureManager
import app.dispatch2.MirrorDataCallback
import app.dispatch2.MirrorStartParams
import kotlin.jvm.functions.Function1
import app.graphics.api.PlaybackMetricsHelper
import app.log.Logger2
import app.logging.LogHelper
import app.maps.MapUtils
import app.pairs.KeyValue
import app.remote2.HttpRemoteClient
import app.remote2.RemoteController
import app.sync.SurfaceSyncHelper
import com.dalvevan.lg.remote.receiver.fire.FireActionRunnable
import com.dalvevan.lg.remote.receiver.fire.ReceiverResultHandler
import com.common.impl.amazon.https.TokenCache
import com.inmobi.media.Oj
import com.inmobi.media.Pm
import com.inmobi.media.an
import com.inmobi.media.el
import com.inmobi.media.hl
import com.inmobi.media.ub
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject
import java.util.HashMap

class DeferredTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
    @JvmField val third: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = first as PlayerView.OooO0o0_2
                val view = second as SurfaceView
                // When the view has no root surface control, the whole branch is skipped, so the
                // Runnable in third never runs.
                val rootSurfaceControl = view.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val transaction = SurfaceSyncHelper.newSyncGroup()
                    holder.OooO00o = transaction
                    val updated = transaction.add(rootSurfaceControl, FireActionRunnable(1))
                    // If the root surface control could not be added, checkState throws, so third
                    // is not run and no transaction is applied.
                    Assertions.checkState(updated)
                    (third as Runnable).run()
                    // The transaction is applied on draw only after third has run.
                    PlaybackMetricsHelper.applyTransactionOnDraw(rootSurfaceControl, android.support.v4.media.session.OooO0Oo_2.OooO0o0())
                }
                return
            }
            1 -> {
                // Only posts here; the task built from the three arguments with kind 3 runs later
                // through CaptureManager.handler.
                CaptureManager.handler.post(
                    com.adjust.sdk.OooOOO_2(
                        first as androidx.fragment.app.OooOOo0_2?,
                        second as MirrorStartParams?,
                        3,
                        third as MirrorDataCallback?
                    )
                )
                return
            }
            2 -> {
                val logger = Logger2
                val host = first as String?
                val endpoint = second as String?
                val callback = third as Function1<*, *>?
                LogHelper.logConcat("check volume support, ip= $", host, logger, "HttpsRemoteController")
                // Headers carry a token from TokenCache for endpoint and
                // RemoteController.lastMessage as the API key, and the result goes to a
                // ReceiverResultHandler of kind 2 wrapping callback. A null host puts the text
                // null into the URL.
                HttpRemoteClient.send(
                    true,
                    "https://$host:8080/v1/FireTV",
                    MapUtils.mapOfPairs(
                        arrayOf(
                            KeyValue("Content-Type", "application/json; charset=utf-8"),
                            KeyValue("x-client-token", TokenCache.INSTANCE.getToken(endpoint)),
                            KeyValue("x-api-key", RemoteController.lastMessage)
                        )
                    ),
                    null,
                    ReceiverResultHandler(2, callback)
                )
                return
            }
            3 -> {
                // The HashMap cast is unchecked, so wrong key or value types surface only inside
                // Pm.a.
                Pm.a(first as Pm, second as Oj, third as HashMap<String?, String>)
                return
            }
            4 -> {
                an.b(first as InMobiUnifiedIdInterface?, second as JSONObject?, third as Error?)
                return
            }
            5 -> {
                el.a(first as hl, second as ImageView, third as KeyValue<*, *>)
                return
            }
            else -> {
                ub.c(first as ub, second as String?, third as String?)
            }
        }
    }
}
