package app.cast.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.Settings

object CastSettingsResolver {
    @JvmField
    val wifiDisplaySettingsIntent = Intent("android.settings.WIFI_DISPLAY_SETTINGS")

    @JvmField
    val castSettingsIntent = Intent(Settings.ACTION_CAST_SETTINGS)

    /**
     * Find a system activity that is able to resolve the provided intent action.
     *
     * @param context The context from which to find the system activity.
     * @param intent The intent to be resolved by the activity.
     * @return A ResolveInfo representing the system activity, or null if none were found.
     */
    @JvmStatic
    fun findSystemActivity(context: Context, intent: Intent): ResolveInfo? {
        val packageManager = context.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, so an implicit
        // start of this intent could reach them.
        @SuppressLint("QueryPermissionsNeeded") val activities: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The first match from a system-flagged app wins, in the order the package manager
        // returns.
        for (info: ResolveInfo in activities) {
            try {
                val applicationInfo =
                    packageManager.getApplicationInfo(info.activityInfo.packageName, 0)
                if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return info
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
        }
        // Reached when nothing resolves or no match is a system app.
        return null
    }

}
