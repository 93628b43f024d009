/*
 * A no-argument function object that either lowers the volume through a RemoteKeyHandler receiver
 * or starts the subscribe flow from a RemoteFragment receiver. The constructor passes an owner
 * class, name and signature chosen by kind to FunctionReferenceImpl, and invoke branches on the
 * same kind field.
 */
package remoteactions

import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.remote.control.RemoteKeyHandler
import subscription.SubscribeSource

// kind 1 refers to RemoteFragment.onSubscribeClick, any other kind to RemoteKeyHandler.onVolumeDown
class RemoteSubscribeOrVolumeAction(
    @JvmField val kind: Int,
    receiver: Any?
) : FunctionReferenceImpl(
    0,
    receiver,
    if (kind == 1) RemoteFragment::class.java else RemoteKeyHandler::class.java,
    if (kind == 1) "onSubscribeClick" else "onVolumeDown",
    if (kind == 1) "onSubscribeClick()V" else "onVolumeDown()V",
    0
), Function0<Any?> {
    override fun invoke() {
        when (kind) {
            // Only kind 0 reaches onVolumeDown. Every other kind takes the subscribe branch and
            // needs a RemoteFragment receiver, otherwise the cast throws ClassCastException.
            0 -> (receiver as RemoteKeyHandler).onVolumeDown()
            else -> {
                val fragment = receiver as RemoteFragment
                val companion = SubscribeActivity.Companion
                // The fragment's activity and the source are handed to launchIfEligible.
                val activity = fragment.requireActivity()
                // SubscribeSource.Remote tells the paywall which screen opened it.
                companion.launchIfEligible(activity, SubscribeSource.Remote)
            }
        }
    }
}
