/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores an integer kind
 * and an untyped payload, and run() switches on kind and casts the payload to the type that branch
 * expects. A payload that does not match its kind fails that cast with a ClassCastException. Kind
 * 7 drives the app list: it merges fetched items into AppsCache, may persist them to the database,
 * sorts, and notifies listeners with an update tagged by source.
 */
package app.views

import dramerex.Oooo00O_2
import dramerex.qa2
import dramerex.ra2
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ads.AdController
import app.anim.FadeViewHolder
import app.cast2.CastFacade
import app.channel.apps.AppsFetcher
import com.adjust.sdk.ActivityHandler
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.feature.channel.apps.AppsCache
import com.inmobi.media.ib
import com.inmobi.media.kb
import com.inmobi.media.t2
import com.vungle.ads.internal.util.z
import java.net.HttpURLConnection
import kotlin.NoWhenBranchMatchedException
import remote.common.media.MediaItem

/**
 * Runs one of several small deferred actions, chosen by [kind], on [payload].
 */
class DispatchTask(val kind: Int, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> PooledChildView.onScheduled(payload as PooledChildView)
            1 -> (payload as HttpURLConnection).disconnect()
            2 -> {
                val ra = payload as ra2
                val qa = qa2(ra)
                // runCatching drops any exception from getting the service or registering the
                // callback.
                runCatching {
                    (ra.a.getSystemService("connectivity") as ConnectivityManager).registerDefaultNetworkCallback(qa)
                }
            }
            3 -> ActivityHandler.OoooO00(payload as ActivityHandler)
            4 -> {
                val view = payload as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }
            5 -> (payload as FadeViewHolder).animator.start()
            // Nothing happens when CastFacade.listener is null.
            6 -> CastFacade.listener?.onPlayStarted(payload as String, false)
            7 -> {
                val request = payload as AppsFetcher.AppsCacheRequest
                // Branches on the source's ordinal, reporting updates as Favorite, Cache or Device
                // in that order; any other ordinal throws.
                when (request.source.ordinal) {
                    0 -> {
                        AppsCache.updateApps(request.items())
                        // Unlike the other two branches, the favorite list is sent without
                        // sorting.
                        AppsCache.notifyUpdate(AppsCache.Update(AppsCache.apps, AppsCache.Source.Favorite, false))
                    }
                    1 -> {
                        AppsCache.updateApps(request.items())
                        val list = AppsCache.apps
                        AppsCache.sortApps(list)
                        AppsCache.notifyUpdate(AppsCache.Update(list, AppsCache.Source.Cache, false))
                    }
                    2 -> {
                        // Only a non-empty fetch replaces the stored apps; an empty one falls
                        // through to the reset and empty-cache cases.
                        if (request.items().isNotEmpty()) {
                            AppsCache.updateApps(request.items())
                            val list = AppsCache.apps
                            // Save the device's apps to the database cache
                            AppCache.db.appDao.value.deleteAll()
                            for (item in list) {
                                // Null fields become empty strings or false before the row is
                                // built.
                                val id = item.id ?: ""
                                val deviceId = item.deviceId ?: ""
                                val title = item.title ?: ""
                                val icon = item.icon ?: ""
                                val systemApp = item.systemApp ?: false
                                val installTime = item.installTime
                                val rank = item.rank
                                // Joins id and deviceId with ###, so id "a1" on device "tv" gives
                                // "a1###tv", and a null id gives "###tv".
                                val key = "$id###$deviceId"
                                AppCache.db.appDao.value.insert(
                                    AppCache.AppData(key, id, deviceId, title, icon, systemApp, installTime, rank)
                                )
                            }
                            val displayList = AppsCache.apps
                            AppsCache.sortApps(displayList)
                            AppsCache.notifyUpdate(AppsCache.Update(displayList, AppsCache.Source.Device, false))
                        } else if (request.reset) {
                            // A reset empties the in-memory list and sends an empty Device update
                            // with the flag set to true.
                            AppsCache.apps.clear()
                            AppsCache.notifyUpdate(
                                AppsCache.Update(ArrayList<AppItem>(), AppsCache.Source.Device, true)
                            )
                        } else if (AppsCache.apps.isEmpty()) {
                            // Without reset, an empty fetch sends an empty update only when
                            // nothing is cached; otherwise the list is kept and no update is sent.
                            AppsCache.notifyUpdate(
                                AppsCache.Update(ArrayList<AppItem>(), AppsCache.Source.Device, false)
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val controller = payload as AdController
                val request = controller.currentRequest()
                controller.submit(request, 1028, Oooo00O_2(request))
                controller.tracker.flush()
            }
            9 -> ib.b(payload as ib)
            10 -> kb.b(payload as kb)
            11 -> t2.d(payload as t2)
            else -> z.b(payload as () -> Unit)
        }
    }

    /**
     * Builds a kind-6 task whose payload is source, which run() passes on to CastFacade.listener.
     */
    constructor(source: String, item: MediaItem) : this(6, source)
}
