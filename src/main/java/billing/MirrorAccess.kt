package billing

import com.google.gson.JsonPrimitive
import paywall.ConfigGroup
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
    fun requiredProduct(group: ConfigGroup): Product? =
        // The group's switch read through the full RemoteFlags' reader: only a JSON boolean counts,
        // a missing value gives the feature's default.
        if (flags.readConfigValue(PaidFeature.MIRROR.key, flags.resolveGroup(group)) { (it as? JsonPrimitive)?.takeIf(JsonPrimitive::isBoolean)?.asBoolean }?.value
                ?: PaidFeature.MIRROR.defaultLocked
        ) Product.START_MIRROR else null

    /** The group's main offer (a remove-ads offer sells no features). */
    fun activeEntitlement(group: ConfigGroup): ResolvedPaywallConfig = flags.resolveOfferConfig(group)

    /** Purchases on in the remote config. */
    fun isPaywallEnabled(): Boolean = PurchaseSwitch.isPurchaseEnabled()
}
