/*
 * Pairs a raw value with its source; native overrides win, otherwise each read cleans or parses
 * the raw text.
 */
package remote.market.config

data class ConfigValue(
    val value: String,
    val source: ConfigValueSource,
    private val nativeString: String? = null,
    private val nativeLong: Long? = null,
) {
    val stringValue: String
        get() = nativeString ?: value.configString()

    val longValue: Long?
        get() = nativeLong ?: value.trim().toLongOrNull()
}
