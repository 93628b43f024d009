/*
 * Wraps a resolved value with the config group it came from, if any.
 */
package paywall

data class ResolvedGroupValue<T>(
    val value: T,
    val sourceGroup: ConfigGroup?,
)
