package parsing

import remote.market.config.ConfigValue

/** Reads numbers from remote-config values. */
object ViewportParser {
    /** The value as a whole number, or null when it is missing or does not parse. */
    @JvmStatic
    fun parseLong(value: ConfigValue?): Long? = value?.longValue
}
