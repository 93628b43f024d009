/*
 * Packs a deferred call into one Function0 whose arguments are untyped fields, with kind choosing
 * at invoke time which call runs and how receiver, subject and extra are cast. Kind 0 resolves a
 * bring-into-view request and shifts the result by the negated node position. Kinds 1 and 2
 * forward to callback helpers, and every other kind goes to Rn.a. A kind that does not match the
 * field types fails with a ClassCastException.
 */
package app.viewport

import kotlin.jvm.functions.Function0
import app.layout.LayoutCoordinates
import app.math.PackedIntOffset
import app.media.Failures
import app.viewport.api.BoundsProvider
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.impl.d
import com.chartboost.sdk.impl.d2
import com.chartboost.sdk.impl.e
import com.inmobi.media.Rn
import java.io.Serializable
import kotlin.jvm.internal.OooOo00_2
import org.xmlpull.v1.XmlPullParser

class DeferredAction(
    @JvmField public val receiver: Any?,
    @JvmField public val subject: Any?,
    @JvmField public val extra: Serializable?,
    @JvmField public val kind: Int
) : Function0 {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val coordinates = subject as LayoutCoordinates
                val localRect = extra as BoundsProvider
                val target = BringIntoViewRequesterNode.resolveRequest(receiver as BringIntoViewRequesterNode, coordinates, localRect)
                if (target != null) {
                    val coords = (receiver as BringIntoViewRequesterNode).layoutCoordinates
                    // A packed offset equal to zero is taken to mean the parents are not yet
                    // placed, so an illegal state is reported before any translation.
                    if (PackedIntOffset.equalsPacked(coords.packedOffset, 0x0L)) {
                        Failures.failIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // The offset is negated before translate, so the resolved rectangle moves
                    // opposite to this position.
                    val nodeCoords = coords.localPositionOf(target, coords.packedOffset)
                    // Flipping the sign bit of both packed float halves negates the offset
                    target.translate(nodeCoords xor 0x8000000080000000uL.toLong())
                } else {
                    // When no rectangle resolves there is nothing to bring into view, so invoke
                    // returns null.
                    null
                }
            }
            1 -> {
                d2.b(
                    this.receiver as BannerCallback,
                    this.subject as Banner,
                    this.extra as d.a
                )
            }
            2 -> {
                e.a(
                    this.receiver as AdCallback,
                    this.subject as Ad,
                    this.extra as String
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so an unknown kind is cast as the Rn
                // case.
                Rn.a(
                    this.receiver as XmlPullParser,
                    this.subject as Rn,
                    this.extra as OooOo00_2
                )
            }
        }
    }
}
