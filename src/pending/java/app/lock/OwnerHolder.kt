package app.lock

import com.google.android.gms.internal.cast.OooO0OO_2

/**
 * NO_OWNER is one shared instance, created when OwnerHolder is first accessed.
 */
object OwnerHolder {
    /**
     * Sentinel used to represent "no owner".
     */
    val NO_OWNER: OooO0OO_2 = OooO0OO_2(3, "NO_OWNER")
}
