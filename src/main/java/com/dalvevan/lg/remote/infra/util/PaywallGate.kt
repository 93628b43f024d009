package com.dalvevan.lg.remote.infra.util

import util.PreferenceStore

/**
 * Minimal piece of the paywall gate for the Application's start (owned by the paywall work): the
 * "LG_STATUS_SP" preferences, the notifications switch read from them, and whether the paywall is shown.
 */
object PaywallGate {
    lateinit var spUtils: PreferenceStore
    var notificationsEnabled = false
    @Volatile
    var paywallVisible = false
}
