/*
 * Shared attribution state: a volatile campaign snapshot read by OneTimeEventLogger, a preferences
 * store that must be assigned before first use, and a helper that sorts a Long into labelled bands
 * of 2000.
 */
package app.attribution

import app.ui4.PrefsStore

object AttributionUtils {
    lateinit var prefs: PrefsStore

    @JvmStatic
    fun getAdLogLabel(value: Long): String {
        // Each band includes its lower bound and excludes its upper one, so 2000 gives "x<=2",
        // 2001 gives "2<x<=4", and 14001 or more gives "x>14".
        if (0L <= value && value < 2001L) {
            return "x<=2"
        }
        if (2001L <= value && value < 4001L) {
            return "2<x<=4"
        }
        if (4001L <= value && value < 6001L) {
            return "4<x<=6"
        }
        if (6001L <= value && value < 8001L) {
            return "6<x<=8"
        }
        if (8001L <= value && value < 10001L) {
            return "8<x<=10"
        }
        if (10001L <= value && value < 12001L) {
            return "10<x<=12"
        }
        if (12001L <= value && value < 14001L) {
            return "12<x<=14"
        }
        return "x>14"
    }
    @Volatile
    var attribution: AttributionSnapshot? = null
    data class AttributionSnapshot(@JvmField val campaign: String?)

}
