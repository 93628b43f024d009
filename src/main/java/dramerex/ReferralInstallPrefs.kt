package dramerex

import util.PreferenceStore

/** A minifier-merged holder; the Application's start sets its "referral_install" preferences (spUtils). */
object ReferralInstallPrefs {
    @JvmField
    var spUtils: PreferenceStore? = null
}
