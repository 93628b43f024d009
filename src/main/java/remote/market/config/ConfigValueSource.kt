/*
 * Enumerates where an active config value came from.
 */
package remote.market.config

enum class ConfigValueSource {
    DEFAULT,
    REMOTE,
    PACKAGED,
    FEISHU,
    LOCAL_EDIT,
    STARTUP_SNAPSHOT,
    RULE_DEFAULT,
}
