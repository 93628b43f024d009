/*
 * Filename filter that accepts names by prefix: mode 0 uses one fixed prefix, and every other mode
 * uses a second prefix.
 */
package app.attribution

import java.io.File
import java.io.FilenameFilter

/**
 * 文件枚举过滤器
 */
class VersionFileFilter(val mode: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        when (mode) {
            0 -> {
                return name.startsWith("VERS8")
            }
            else -> {
                return name.startsWith("aqs.")
            }
        }
    }
}
