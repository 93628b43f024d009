package app.functions

import remote.market.config.ConfigManager

/**
 * Minimal piece of a minifier-merged conversion class (the fuller copy waits in src/pending/java):
 * selector 5 turns a set of remote-config keys into their current values.
 */
class ConvertFunction(@JvmField val selector: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        if (selector != 5) throw IllegalArgumentException("selector $selector is not in this piece")
        val keys = argument as Set<*>
        val activeSnapshot = ConfigManager.getAll()
        // Defaults are used only when the active snapshot is empty and no update has succeeded.
        return if (activeSnapshot.isEmpty() && !ConfigManager.isConfigUpdateSuccess()) {
            val defaults = ConfigManager.getDefaultConfigSnapshot()
            keys.associateWith { key -> defaults[key as String] }
        } else {
            keys.associateWith { key -> activeSnapshot[key as String] }
        }
    }
}
