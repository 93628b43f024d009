/*
 * Holds several unrelated two-argument lambda bodies in one Function2 class; invoke picks a body
 * by id and casts target to the value that body needs. Ids 2 through 6 are composable bodies that
 * take a Composer. Ids 2, 3 and 6 read change flags from p2 and either run their content or skip
 * to the group end, and ids 3 and 6 cache their callbacks with rememberedValue and
 * updateRememberedValue. Id 1 appends an applied set to a StateObserver's pending changes with a
 * compare-and-set loop and may schedule processing on the observer's executor. Id 0 forwards a
 * span scope to the captured function, and any id above 6 runs a text search over the captured
 * strings.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package lazygrid


import androidx.compose.foundation.layout.fillMaxSize
import actions.ActionView
import dramerex.o0000O0_2
import animation.AnimationLambdas
import appstate.AppState
import callbacks.IndexedCallback
import collectionutil.CollectionUtils
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import core.Couple
import core.VoidResult
import fragmentactions.FragmentAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import overscroll.SharedCallback
import ranges.IndexRange
import ranges.Progression
import settingsactions.SettingsAction
import settingsactions.SettingsCallback
import settingsactions.SettingsHandler
import app.settings.ui.SettingsScreen
import settingsui.SettingsState
import snapshot.StateObserver
import status.Status
import support.LazyValue
import text.TextMatch
import text.TextSearch
import ui.ContentView
import uimodel.ContentModel
import viewfactory.ViewLambdas
import java.util.concurrent.atomic.AtomicReference

/** Two-argument lambdas sharing one class; [id] selects the body and [target] is the captured value. */
class ComposeLambda : Function2 {
    /**
     * Set at construction and never changed; ids 0 through 6 each have their own branch in invoke,
     * and every other value takes the text search branch.
     */
    @JvmField
    val id: Int

    /**
     * Each branch of invoke casts this to the type it needs, so a target that does not fit its id
     * fails with ClassCastException only when invoked, not when constructed.
     */
    @JvmField
    val target: Any?

    constructor(arity: Int, id: Int, target: Any?) {
        // arity is accepted but not stored; both constructors keep only id and target.
        this.id = id
        this.target = target
    }

    /**
     * Gives the same object as the three-argument constructor, without the arity argument.
     */
    constructor(id: Int, target: Any?) {
        this.id = id
        this.target = target
    }

    /**
     * p2 is read as change flags by ids 2, 3 and 6 and as the start index by the search branch;
     * ids 0, 1, 4 and 5 ignore it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer.Empty is what rememberedValue returns for a slot that has never been written,
        // so ids 3 and 6 compare against it to detect the first composition.
        val empty = androidx.compose.runtime.Composer.Empty
        val captured = target
        when (id) {
            0 -> {
                val scope = p1 as SpanScope
                // Id 0 hands the span scope to the captured function and casts whatever it returns
                // to ItemSpan.
                return (captured as Function1).invoke(scope) as ItemSpan
            }
            1 -> {
                // Adds the applied set to the pending changes and schedules their processing.
                val set = p1 as Set<*>
                // Repeats until a compare-and-set succeeds and re-reads changes on each pass, so a
                // value stored by another thread in between is combined with the new set rather
                // than overwritten.
                while (true) {
                    val observer = captured as StateObserver
                    val reference: AtomicReference<Any> = observer.changes
                    val old = reference.get()
                    // A null value means nothing is pending, so the new set is stored as it is; a
                    // stored Set is passed together with the new set, as a two-set array, to
                    // o0000O0_2.OooOOO to build the next value.
                    val next: Collection<*> = if (old == null) {
                        set
                    } else if (old is Set<*>) {
                        o0000O0_2.OooOOO(arrayOf<Set<*>>(old, set)) as Collection<*>
                    } else {
                        // A List means earlier sets are already collected; the new set, passed
                        // through o0000O0_2.OooOOO0, is joined with it by CollectionUtils.plus,
                        // and any other stored type ends in the error branch.
                        if (old !is List<*>) {
                            androidx.compose.runtime.OooO0OO_2.OooO0Oo("Unexpected notification")
                            throw KotlinNothingValueException()
                        }
                        val pending = old as Collection<*>
                        CollectionUtils.plus(o0000O0_2.OooOOO0(set) as Iterable<*>, pending)
                    }
                    do {
                        // Stores next only if changes still holds the exact object read above; the
                        // inner loop retries while the reference is unchanged, and otherwise the
                        // outer loop recomputes next from the newer value.
                        if (reference.compareAndSet(old, next)) {
                            // The set is stored whether or not processChanges returns true, but a
                            // task is handed to the executor only when it returns true.
                            if (observer.processChanges()) {
                                val apply = AnimationLambdas(7, observer)
                                observer.executor.invoke(apply)
                            }
                            return VoidResult.INSTANCE
                        }
                    } while (reference.get() === old)
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // The body runs when bit 0 of changed is set or the low two bits are not 2.
                // Otherwise composer.skipToGroupEnd() is called instead.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ContentView.show(captured as ContentModel, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return VoidResult.INSTANCE
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val activity = captured as TutorialActivity
                    // The view factory is rebuilt when a different activity instance arrives or on
                    // first composition, so AndroidView never keeps a factory bound to an older
                    // activity.
                    val activityChanged = composer.changedInstance(activity)
                    var factory = composer.rememberedValue()
                    if (activityChanged || factory === empty) {
                        factory = ViewLambdas(6, activity)
                        composer.updateRememberedValue(factory)
                    }
                    // fillMaxSize(1.0f) makes the wrapped view take all the space its parent
                    // offers.
                    androidx.compose.ui.viewinterop.AndroidView(factory as Function1, androidx.compose.ui.Modifier.fillMaxSize(1.0f), null)
                } else {
                    composer.skipToGroupEnd()
                }
                return VoidResult.INSTANCE
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Ids 4 and 5 ignore p2 and pass the flags from androidx.compose.runtime.updateChangedFlags(1) instead.
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                widgets.ModifierView.show(captured as androidx.compose.ui.Modifier.Companion, composer, flags)
                return VoidResult.INSTANCE
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                ActionView.show(captured as Function0, composer, flags)
                return VoidResult.INSTANCE
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fragment = captured as SettingsFragment
                    // The settings state and the app-wide status are read on every run of this
                    // body; only the callbacks below are remembered.
                    val settingsState = (fragment.stateHolder as LazyValue).value as SettingsState
                    val status = AppState.statusLazy.value as Status
                    val upgradeChanged = composer.changedInstance(fragment)
                    // Each remembered callback uses the next slot in order, so the sequence of
                    // rememberedValue calls must stay the same on every run; adding, removing or
                    // reordering one shifts every slot after it.
                    var upgrade = composer.rememberedValue()
                    if (upgradeChanged || upgrade === empty) {
                        // Bound reference to the fragment's openUpgrade, rebuilt whenever
                        // changedInstance reports a different fragment.
                        val reference = SettingsFragment.OpenUpgradeReference(
                            0, fragment, SettingsFragment::class.java, "openUpgrade", "openUpgrade()V", 0,
                        )
                        composer.updateRememberedValue(reference)
                        upgrade = reference
                    }
                    val openUpgrade = upgrade as Function0
                    val actionChanged = composer.changedInstance(fragment)
                    var action = composer.rememberedValue()
                    if (actionChanged || action === empty) {
                        // Same class as the later SettingsAction(fragment, 0); only the second
                        // argument differs, so swapping them swaps the two actions SettingsScreen
                        // receives.
                        action = SettingsAction(fragment, 1)
                        composer.updateRememberedValue(action)
                    }
                    val settingsAction = action as Function0
                    val rateUsChanged = composer.changedInstance(fragment)
                    var rateUs = composer.rememberedValue()
                    if (rateUsChanged || rateUs === empty) {
                        val reference = SettingsFragment.RateUsReference(
                            0, fragment, SettingsFragment::class.java, "openRateUs", "openRateUs()V", 0,
                        )
                        composer.updateRememberedValue(reference)
                        rateUs = reference
                    }
                    val openRateUs = rateUs as Function0
                    val callbackChanged = composer.changedInstance(fragment)
                    var callback = composer.rememberedValue()
                    if (callbackChanged || callback === empty) {
                        callback = SettingsCallback(fragment, 1)
                        composer.updateRememberedValue(callback)
                    }
                    val settingsCallback = callback as Function0
                    var indexed = composer.rememberedValue()
                    // This callback does not depend on the fragment, so it is created once and
                    // kept for as long as its slot lives.
                    if (indexed === empty) {
                        indexed = IndexedCallback(7)
                        composer.updateRememberedValue(indexed)
                    }
                    val indexedCallback = indexed as Function0
                    val handlerChanged = composer.changedInstance(fragment)
                    var handler = composer.rememberedValue()
                    if (handlerChanged || handler === empty) {
                        handler = SettingsHandler(fragment, 1)
                        composer.updateRememberedValue(handler)
                    }
                    val settingsHandler = handler as Function0
                    val sharedChanged = composer.changedInstance(fragment)
                    var shared = composer.rememberedValue()
                    if (sharedChanged || shared === empty) {
                        shared = SharedCallback(23, fragment)
                        composer.updateRememberedValue(shared)
                    }
                    val sharedCallback = shared as Function0
                    val fragmentActionChanged = composer.changedInstance(fragment)
                    var fragmentAction = composer.rememberedValue()
                    if (fragmentActionChanged || fragmentAction === empty) {
                        fragmentAction = FragmentAction(19, fragment)
                        composer.updateRememberedValue(fragmentAction)
                    }
                    val onFragmentAction = fragmentAction as Function0
                    val otherActionChanged = composer.changedInstance(fragment)
                    var otherAction = composer.rememberedValue()
                    if (otherActionChanged || otherAction === empty) {
                        otherAction = SettingsAction(fragment, 0)
                        composer.updateRememberedValue(otherAction)
                    }
                    val otherSettingsAction = otherAction as Function0
                    val disconnectChanged = composer.changedInstance(fragment)
                    var disconnect = composer.rememberedValue()
                    if (disconnectChanged || disconnect === empty) {
                        val reference = SettingsFragment.DisconnectReference(
                            0, fragment, SettingsFragment::class.java, "disconnectDevice", "disconnectDevice()V", 0,
                        )
                        composer.updateRememberedValue(reference)
                        disconnect = reference
                    }
                    val disconnectDevice = disconnect as Function0
                    val recommendationChanged = composer.changedInstance(fragment)
                    var recommendation = composer.rememberedValue()
                    if (recommendationChanged || recommendation === empty) {
                        // The only reference built with 1 as its first argument and the only one
                        // cast to Function1 below; the others become Function0.
                        val reference = SettingsFragment.RecommendationReference(
                            1, fragment, SettingsFragment::class.java, "openRecommendation",
                            "openRecommendation(Lcom/dalvevan/lg/remote/infra/ad/RecommendAppItem;)V", 0,
                        )
                        composer.updateRememberedValue(reference)
                        recommendation = reference
                    }
                    // All callbacks are passed by position, so their order here must match the
                    // parameter order of SettingsScreen.show.
                    SettingsScreen.show(
                        settingsState, status, openUpgrade, settingsAction, openRateUs, settingsCallback, indexedCallback,
                        settingsHandler, sharedCallback, onFragmentAction, otherSettingsAction, disconnectDevice,
                        recommendation as Function1, composer, 1572864,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return VoidResult.INSTANCE
            }
            else -> {
                // Finds the first of the captured strings at or after the start index;
                // returns its index and length, or null.
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val strings = captured as List<*>
                var start = 0
                var result: Couple<*, *>? = null
                // The run block yields the first match as its position paired with the matched
                // string; that pair is then turned into position and length.
                val found: Couple<Int, String>? = run findMatch@{
                    // With exactly one string, the search is handed to TextSearch.indexOf, and a
                    // negative startIndex goes through as it is instead of being raised to 0 as on
                    // the multi-string path.
                    if (strings.size == 1) {
                        val iterable: Iterable<*> = strings
                        val single: Any?
                        if (iterable is List<*>) {
                            single = CollectionUtils.single(iterable)
                        } else {
                            val iterator = iterable.iterator()
                            if (!iterator.hasNext()) {
                                throw NoSuchElementException("Collection is empty.")
                            }
                            single = iterator.next()
                            if (iterator.hasNext()) {
                                throw IllegalArgumentException("Collection has more than one element.")
                            }
                        }
                        val s = single as String
                        val index = TextSearch.indexOf(sequence, s, startIndex, false, 4)
                        // A negative index from indexOf means no occurrence, which gives null.
                        return@findMatch if (index >= 0) Couple(index, s) else null
                    }
                    // A negative startIndex falls back to 0 for the multi-string search.
                    start = if (startIndex >= 0) startIndex else start
                    val range: Progression = IndexRange(start, sequence.length, 1)
                    val step = range.step
                    val last = range.last
                    // String input is compared with TextMatch.regionMatches and other CharSequence
                    // input with TextSearch.regionMatches; apart from that the two loops match
                    // step for step.
                    if (sequence is String) {
                        // When start is already beyond last, no string is tried and the branch
                        // gives null.
                        if (step > 0 && start <= last || step < 0 && last <= start) {
                            while (true) {
                                // At each position the strings are tried in list order, and the
                                // earliest position wins before list order counts. Example: for
                                // "abcab" with ["ca", "b"], position 0 matches neither, and
                                // position 1 matches "b" before "ca" can match at 2. An empty list
                                // matches nowhere.
                                val iterator = strings.iterator()
                                var match: Any?
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        match = null
                                        break
                                    }
                                    match = iterator.next()
                                    val s = match as String
                                    if (TextMatch.regionMatches(s, 0, sequence, start, s.length, false)) {
                                        break
                                    }
                                }
                                val matched = match as String?
                                if (matched != null) {
                                    return@findMatch Couple(start, matched)
                                }
                                // Checked before stepping, so the loop stops exactly at last
                                // instead of stepping past it.
                                if (start == last) {
                                    break
                                }
                                start += step
                            }
                        }
                        null
                    } else {
                        // Same scan as the String branch, with TextSearch.regionMatches doing the
                        // comparison.
                        if (step > 0 && start <= last || step < 0 && last <= start) {
                            while (true) {
                                val iterator = strings.iterator()
                                var match: Any?
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        match = null
                                        break
                                    }
                                    match = iterator.next()
                                    val s = match as String
                                    if (TextSearch.regionMatches(s, 0, sequence, start, s.length, false)) {
                                        break
                                    }
                                }
                                val matched = match as String?
                                if (matched != null) {
                                    return@findMatch Couple(start, matched)
                                }
                                if (start == last) {
                                    break
                                }
                                start += step
                            }
                        }
                        null
                    }
                }
                // Replaces the matched string with its length, so the example above ends as
                // Couple(1, 1).
                if (found != null) {
                    val length: Int = (found.second as String).length
                    result = Couple(found.first, length)
                }
                // Stays null when no string matched.
                return result
            }
        }
    }
}
