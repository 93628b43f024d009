package dramerex

import util.PreferenceStore

/** A minifier-merged holder; the Application's start sets its "referral_install" preferences (OooO0O0). */
object o000ooO_2 {
    @JvmField
    var OooO0O0: PreferenceStore? = null
}
