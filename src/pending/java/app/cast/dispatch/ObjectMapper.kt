/*
 * ObjectMapper is a one-argument function whose type, fixed at construction, selects one of
 * fifteen conversions. Each branch first casts the input to the class it needs, so an input of the
 * wrong class throws ClassCastException. Branches build an offset span from a text-field snapshot
 * and list the activities that can process plain text. They also turn a catalog item's category
 * into a number, create a View with a tab background, or pass the input to library helpers.
 */
package app.cast.dispatch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import catalog.CatalogItem
import categories.CategoryResolver
import com.dalvevan.lg.remote.R
import com.chartboost.sdk.impl.c8
import com.chartboost.sdk.impl.dl
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.r1
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.xi
import com.chartboost.sdk.impl.y7
import com.chartboost.sdk.impl.yb
import com.inmobi.media.E6
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import styles.StyleDefaults
import textops.OffsetSpan
import textops.TextOperation
import textselect.TextFieldSnapshot
import units.IntValue

class ObjectMapper(val type: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (type) {
            0 -> {
                input as Long
                Unit
            }
            1 -> {
                val snapshot = input as TextFieldSnapshot
                val offset = snapshot.cursorOffset()
                // For example, a cursor offset of 12 with low packed bits of 5 gives OffsetSpan(0,
                // 7); with no cursor offset the result is null.
                if (offset != null) {
                    // The low 32 bits of the packed range are subtracted from the offset
                    OffsetSpan(0, offset.toInt() - (snapshot.packedRange and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            // Every Int input yields -1; only the cast can fail.
            2 -> {
                input as Int
                val defaults = StyleDefaults.DEFAULT
                -1
            }
            3 -> {
                val context = input as Context
                val packageManager = context.packageManager

                // Activities matching ACTION_PROCESS_TEXT with text/plain are those offering
                // actions on selected text.
                val intent = Intent()
                    .setAction(Intent.ACTION_PROCESS_TEXT)
                    .setType("text/plain")

                // Get a list of all the apps that can handle the intent
                @Suppress("DEPRECATION")
                val resolveInfos = packageManager.queryIntentActivities(intent, 0)

                // Keep own activities and those other apps export without an ungranted permission
                resolveInfos.map {
                    // Activities in this app's own package are kept without the exported and
                    // permission checks.
                    if (context.packageName == it.activityInfo.packageName)
                        return@map it

                    if (!it.activityInfo.exported)
                        return@map null

                    // An activity with no declared permission passes; one whose permission this
                    // app lacks is dropped.
                    it.activityInfo.permission?.let { permission ->
                        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                            return@map null
                    }
                    return@map it
                }.filterNotNull()
            }
            4 -> {
                input as TextOperation
                Unit
            }
            5 -> IntValue(input as Int)
            6 -> {
                val item = input as CatalogItem
                // Maps the resolved category's ordinal to a number, e.g. ordinal 7 gives 3 and
                // ordinal 12 or any above 13 gives 9.
                when (CategoryResolver.resolve(item).ordinal) {
                    0, 6 -> 2
                    1, 7, 13 -> 3
                    2 -> 1
                    3, 8 -> 0
                    4 -> 6
                    5 -> 8
                    9 -> 7
                    10 -> 4
                    11 -> 5
                    else -> 9
                }
            }
            7 -> {
                val context = input as Context
                val view = View(context)
                view.setBackgroundResource(R.drawable.bg_main_tab)
                view
            }
            8 -> dl.b(input as Context)
            9 -> r1.a(input as m1)
            10 -> xi.a(input as String)
            11 -> y7.a(input as c8)
            12 -> yb.m(input as vb)
            13 -> E6.a((input as Int).toInt())
            else -> Ej.b(input as Mj)
        }
    }
}
