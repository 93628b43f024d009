/*
 * Keeps one Gson instance for the whole process to share.
 */
package app.ui4

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
