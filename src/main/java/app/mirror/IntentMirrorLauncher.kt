/*
 * Opens a system screen for wireless display mirroring. It first looks up the wifi display
 * settings activity and launches it by explicit component. It falls back to the cast settings
 * activity only when the first lookup finds nothing or the launch throws
 * ActivityNotFoundException. start reports Started whatever the outcome. stop does nothing and
 * isMirroring is always false, so no mirroring state is kept here.
 */
package app.mirror

object IntentMirrorLauncher : app.mirror.MirrorProvider {
    override fun start(context: app.mirror.MirrorStartContext): app.mirror.MirrorStartResult {
        val displayIntent = app.cast.settings.CastSettingsResolver.wifiDisplaySettingsIntent
        val activity = context.activity
        var intent: android.content.Intent
        var packageName: String?
        var className: String?
        var firstHandled = false
        val resolver = app.cast.settings.CastSettingsResolver.findSystemActivity(activity, displayIntent)
        if (resolver != null) {
            try {
                intent = android.content.Intent()
                packageName = resolver.activityInfo.applicationInfo.packageName
                className = resolver.activityInfo.name
                // The component comes from the resolved activity, so the launch goes to that exact
                // system activity rather than being matched again by action.
                intent.setClassName(packageName, className)
                try {
                    activity.startActivityForResult(intent, 0)
                    firstHandled = true
                } catch (e: java.lang.SecurityException) {
                    e.printStackTrace()
                    // A SecurityException still counts as handled, so a blocked wifi display
                    // screen does not trigger the cast settings fallback.
                    firstHandled = true
                }
            } catch (e: android.content.ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // Fall back to the cast settings screen only if the first screen was not resolved or not found
        if (!firstHandled) {
            var resolver2 = app.cast.settings.CastSettingsResolver.findSystemActivity(activity, app.cast.settings.CastSettingsResolver.castSettingsIntent)
            if (resolver2 != null) {
                try {
                    intent = android.content.Intent()
                    packageName = resolver2.activityInfo.applicationInfo.packageName
                    className = resolver2.activityInfo.name
                    intent.setClassName(packageName, className)
                    try {
                        activity.startActivityForResult(intent, 0)
                    } catch (e2: java.lang.SecurityException) {
                        e2.printStackTrace()
                    }
                } catch (e3: android.content.ActivityNotFoundException) {
                    e3.printStackTrace()
                }
            }
        }
        // Started is returned even when neither screen could be opened.
        return app.mirror.MirrorStartResult.Started
    }

    override fun stop() {
    }

    override fun isMirroring(): Boolean {
        return false
    }

}
