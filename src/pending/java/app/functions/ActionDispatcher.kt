/*
 * Packs many unrelated zero-argument actions into one function object: the constructor fixes a
 * kind number and one target, and invoke casts the target to the type that kind expects and runs
 * that branch. A kind paired with a target of the wrong type fails only on invoke, with a
 * ClassCastException. Branches with nothing to report return Unit, except kinds 4 and 6, which
 * return true. Any number not listed, negatives included, goes to the last branch.
 */
package app.functions

import adapters.SourceAdapter
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import closing.ClosableHandle
import collectors.DeferredCollector
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.infra.util.ActivityActions
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.impl.bh
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.w0
import com.inmobi.media.De
import com.inmobi.media.V
import com.inmobi.media.Xn
import com.inmobi.media.vf
import com.inmobi.media.wi
import com.inmobi.media.xi
import nodes.DrawInvalidation
import nodes.NodeLookup
import remote.featureflags.CastFeatureFlags
import remote.keys.Key
import remote.transport.Transport
import runtime.MutableValueState
import sources.AdapterSource
import textinput.InputMethodAccess
import textinput.InputSessionOwner
import values.ValueOwner
import video.VideoFragment
import viewmodels.ViewModelProviderCore
import app.cast2.WebBrowseViewModel

class ActionDispatcher(
    val _kind: Int,
    val _target: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (_kind) {
            // Whether the transition still has work to do
            0 -> { val transition = _target as Transition<Any?>
                // Work remains if the target state differs from the current one, if a start time
                // is recorded (Long.MIN_VALUE means none), or while seeking is on.
                transition.targetState.value != transition.transitionState.currentState() ||
                transition.startTimeNanos.longValue != Long.MIN_VALUE ||
                transition.isSeeking.value
            }
            1 -> SourceAdapter(_target as AdapterSource)

            2 -> (_target as ValueOwner).computeValue()

            3 -> { (_target as ClosableHandle).close()
                Unit
            }

            4 -> { (_target as InputSessionOwner).session.restart()
                true
            }

            5 -> { val access = _target as InputMethodAccess
                access.view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }

            // After a field of the node is cleared, remeasure, relayout and a draw invalidation
            // are requested in that order.
            6 -> { val node = _target as androidx.compose.foundation.text.modifiers.OooO0O0_2; node.ooOO = null
                NodeLookup.layoutNodeOf(node).requestRemeasure()
                NodeLookup.layoutNodeOf(node).requestRelayout()
                DrawInvalidation.invalidateDraw(node)
                true
            }

            // Runs every pending supplier once, collects their results and clears the queue
            7 -> { val collector = _target as DeferredCollector
                val suppliers = collector.pendingSuppliers
                val result = ArrayList<Any?>()
                for (i in 0 until suppliers.size) {
                    // Each supplier returns a collection that is flattened in queue order:
                    // suppliers giving [a] and [b, c] produce [a, b, c].
                    result.addAll(suppliers[i]())
                }
                // The queue is emptied only after every supplier has run, so one that throws
                // leaves the whole queue in place.
                collector.pendingSuppliers = emptyList()
                result
            }

            8 -> AirPlayController.primaryFor(_target as String)

            9 -> {
                (_target as Transport).sendButton(Key.VOLUME_DOWN)
                Unit
            }

            10 -> { val state = _target as MutableValueState<Boolean>
                state.value = !state.value
                Unit
            }

            11 -> { TutorialActivity.handleAction(_target as TutorialActivity)
                Unit
            }

            // Forgets any chosen subtitle and marks it unsent; the subtitle dialog opens only once
            // the fragment is ready to cast.
            12 -> { val fragment = _target as CastFragment; fragment.subtitleFile = null
                fragment.subtitleSent = false
                if (fragment.readyForCasting) {
                    fragment.showSubtitleDialog()
                }
                Unit
            }

            13 -> { val fragment = _target as PhotoMiniPlayFragment
                // A refresh that arrives while the fragment is not resumed is dropped, not
                // deferred.
                if (fragment.isResumed) { fragment.refresh() }
                Unit
            }

            14 -> { val activity = _target as WebBrowseActivity
                // Scoping the provider to the activity's store, factory and extras returns the
                // same view model on every call for that activity.
                val provider = ViewModelProviderCore(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
                val modelClass = WebBrowseViewModel::class
                val qualifiedName = modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the qualified name after the default-key prefix that
                // ViewModelProvider uses, so this matches the instance a plain get would return.
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as WebBrowseViewModel
            }

            15 -> { val activity = (_target as AppsFragment).requireActivity()
                ActivityActions.perform(activity, true)
                Unit
            }

            16 -> { val fragment = _target as VideoFragment
                // The footer is detached from its parent ViewGroup when it has one, and the field
                // is cleared in every case.
                val footer = fragment.footerView
                if (footer != null) {
                    val parent = footer.parent as? ViewGroup
                    parent?.removeView(footer)
                }
                fragment.footerView = null
                Unit
            }

            17 -> { val state = (_target as SettingsFragment).currentBundle
                // A copy with the current flags replaces the bundle, so observers see a new value
                // instead of an in-place change.
                state.value = state.value.copy(featureFlags = CastFeatureFlags.current())
                Unit
            }

            // Kinds 18 to 28 pass the target to a static helper and return whatever that helper
            // returns.
            18 -> Banner.OooO0O0(_target as Banner)

            19 -> bh.a(_target as m1)

            20 -> f6.i(_target as f6)

            21 -> n1.g(_target as n1)

            22 -> od.c(_target as od)

            23 -> w0.c(_target as w0)

            24 -> De.a(_target as De)

            25 -> V.b(_target as V)

            26 -> Xn.f(_target as Xn)

            27 -> com.inmobi.media.n1.a(_target as com.inmobi.media.n1)

            28 -> vf.e(_target as vf)

            else -> xi.b(_target as wi)
        }
}
