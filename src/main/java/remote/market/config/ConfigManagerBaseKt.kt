@file:JvmName("ConfigManagerBaseKt")

package remote.market.config

/**
 * \p{C} also matches private-use, surrogate and unassigned characters, so those are removed too.
 */
private val configControlCharacters = Regex("""\p{C}""")

// Strips Unicode control and format characters from a raw config value.
fun String.configString(): String {
    return replace(configControlCharacters, "")
}
