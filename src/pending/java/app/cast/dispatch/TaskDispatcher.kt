/*
 * TaskDispatcher stores a payload and runs one action on it when invoke is called, with type
 * choosing the action. The payload is cast to the class that action needs, so a mismatch throws
 * ClassCastException. Actions include resolving a registry entry, reading a required state value,
 * saving state into a bundle and draining deferred producers. Others send the HOME key, obtain the
 * AppsViewModel, detach a dialog's header view, call library methods and hash a serial descriptor.
 * Type 3 changes the payload by clearing its producers, so a second invoke on the same payload
 * returns an empty list.
 */
package app.cast.dispatch

import android.view.ViewGroup
import Registry2.EntryHolder
import Registry2.EntryResolver
import app.functions2.ActionHandler
import app.input.RemoteKey
import app.media.Failures
import remote.connect.ConnectDialog
import app.remote.spec.RemoteController
import app.state.MatrixState
import app.state.StateHost
import app.util.Bundles
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.sd
import com.chartboost.sdk.impl.w0
import com.inmobi.media.C0
import com.inmobi.media.Id
import com.inmobi.media.Rk
import com.inmobi.media.V
import com.inmobi.media.Xn
import com.inmobi.media.ib
import com.inmobi.media.n1
import com.inmobi.media.vf
import factory.DeferredItems
import serial.ClassDescriptor

class TaskDispatcher(val type: Int, val payload: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> EntryResolver.resolve((payload as EntryHolder).entry()) as Resolution.Outcome
            // A null value is passed to Failures.fail with a fixed message instead of being
            // returned.
            1 -> (payload as ActionHandler).value as MatrixState?
                ?: Failures.fail("Required value was null.")
            2 -> {
                val bundle = Bundles.bundleOf(*arrayOf<Pair<String, Any?>>())
                (payload as StateHost).stateStore.saveTo(bundle)
                // An empty bundle means nothing was saved, and null is returned in its place.
                if (bundle.isEmpty) null else bundle
            }
            3 -> {
                val dispatcher = payload as DeferredItems
                val producers = dispatcher.producers
                val collected: MutableList<Any?> = ArrayList()
                // Producers run in list order and their lists are concatenated, e.g. producers
                // returning [a] and [b, c] give [a, b, c].
                for (index in producers.indices) {
                    collected.addAll((producers[index] as () -> List<Any?>).invoke())
                }
                // The producers are cleared only after all of them have run, so a producer that
                // throws leaves the list in place.
                dispatcher.producers = emptyList()
                collected
            }
            4 -> {
                (payload as RemoteController).sendKey(RemoteKey.HOME)
                Unit
            }
            5 -> {
                val provider = androidx.lifecycle.ViewModelProvider(
                    (payload as AppsFragment).getViewModelStore(),
                    payload.getDefaultViewModelProviderFactory(),
                    payload.getDefaultViewModelCreationExtras()
                )
                val viewModelClass = AppsViewModel::class
                // qualifiedName is null for local and anonymous classes, which cannot be named as
                // keys.
                val canonicalName = viewModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key uses the same prefix-and-name format as ViewModelProvider's default key,
                // so the fragment's existing AppsViewModel is returned when there is one.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", viewModelClass)
            }
            6 -> {
                val dialog = payload as ConnectDialog
                val view = dialog.headerView
                // The header view is removed from its parent only when that parent is a ViewGroup.
                if (view != null) {
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        parent
                    } else {
                        null
                    }?.removeView(view)
                }
                // The reference is cleared even when no view was attached.
                dialog.headerView = null
                Unit
            }
            7 -> Banner.OooO00o(payload as Banner)
            8 -> f6.k(payload as f6)
            9 -> l0.j(payload as l0)
            10 -> (payload as sd).b()
            11 -> w0.b(payload as w0)
            12 -> C0.b(payload as C0)
            13 -> Id.a(payload as Id)
            14 -> Rk.f(payload as Rk)
            15 -> V.c(payload as V)
            16 -> Xn.a(payload as Xn)
            17 -> ib.d(payload as ib)
            18 -> n1.e(payload as n1)
            19 -> vf.c(payload as vf)
            else -> {
                // The hash covers the descriptor together with its type parameter descriptors.
                val descriptor = payload as ClassDescriptor
                kotlinx.serialization.internal.oo0o0Oo_2.hashCodeImpl(
                    descriptor,
                    descriptor.typeParameterDescriptors
                )
            }
        }
    }
}
