package billing

import paywall.ConfigGroup
import paywall.MirrorMode
import paywall.PurchaseSwitch
import paywall.RemoteFlags
import paywall.ResolvedPaywallConfig

/**
 * The start button's paywall rules of the mirror (written from its caller, mirror.StartMirrorAction):
 * what the paywall group asks for before a start (its "lg_remote_enable_mirror" mode), the group's
 * main offer, and the purchase switch. [variant] is the caller's rule set (0: the phone's).
 */
class MirrorAccess(private val variant: Int, private val flags: RemoteFlags = RemoteFlags()) {
    /** The group's mirror mode: START_MIRROR asks for the start-mirror purchase. */
    fun requiredProduct(group: ConfigGroup): MirrorMode? = flags.resolveMirrorMode(group)

    /** The group's main offer (a remove-ads offer sells no features). */
    fun activeEntitlement(group: ConfigGroup): ResolvedPaywallConfig = flags.resolveOfferConfig(group)

    /** Purchases on in the remote config. */
    fun isPaywallEnabled(): Boolean = PurchaseSwitch.isPurchaseEnabled()
}
