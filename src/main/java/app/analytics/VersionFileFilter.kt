/*
 * Filters names: mode 0 keeps those containing "VERS8", any other mode those starting ".ae".
 */
package app.analytics

import java.io.File
import java.io.FilenameFilter

class VersionFileFilter(val mode: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        return when (mode) {
            0 -> name!!.contains("VERS8", false)
            else -> name!!.startsWith(".ae")
        }
    }
}
