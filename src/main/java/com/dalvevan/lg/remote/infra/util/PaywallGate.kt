package com.dalvevan.lg.remote.infra.util

import util.PreferenceStore

/**
 * The app-wide paywall state the Application fills at start: the "LG_STATUS_SP" store and whether
 * the notification supplement was allowed ("SP_KEY_NOTIFICATIONS").
 */
object PaywallGate {
    lateinit var spUtils: PreferenceStore
    var notificationsEnabled: Boolean = false
}
