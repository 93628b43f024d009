package billing

import paywall.ConfigGroup
import paywall.GroupRuleReader
import paywall.PurchaseSwitch
import paywall.RemoteFlags
import paywall.ResolvedPaywallConfig

/**
 * The start button's paywall rules of the mirror (written from its caller, mirror.StartMirrorAction):
 * the product that the paywall group asks for before a start (its "lg_remote_enable_mirror"
 * switch), the group's main offer, and the purchase switch. [variant] is the caller's rule set (0:
 * the phone's).
 */
class MirrorAccess(private val variant: Int, private val flags: RemoteFlags = RemoteFlags()) {
    /** What a mirror start needs: nothing, or the start-mirror purchase. */
    enum class Product { FREE, START_MIRROR }

    /** [Product.START_MIRROR] when the group's mirror switch locks the start, else null. */
    fun requiredProduct(group: ConfigGroup): Product? {
        val reader = GroupRuleReader()
        val locked = reader.readRule(PaidFeature.MIRROR.key, reader.resolveGroup(group)) { it as? Boolean }?.value ?: PaidFeature.MIRROR.defaultLocked
        return if (locked) Product.START_MIRROR else null
    }

    /** The group's main offer (a remove-ads offer sells no features). */
    fun activeEntitlement(group: ConfigGroup): ResolvedPaywallConfig = flags.resolveOfferConfig(group)

    /** Purchases on in the remote config. */
    fun isPaywallEnabled(): Boolean = PurchaseSwitch.isPurchaseEnabled()
}
