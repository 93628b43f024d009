/*
 * Implements one two-argument function whose body is picked by caseId, so a single class serves as
 * a rect-resolving callback, four composable content lambdas and a tab-item action. The composable
 * cases, 1 to 4, take the Composer as the first argument and an Int of change flags as the second,
 * and cases 2 to 4 ask shouldExecute whether to emit or skip their group. Cases 3 and 4 read state
 * holders from the captured fragment or activity. They then remember three callback objects in
 * composer slots, rebuilt when the captured instance changes, and pass everything to
 * CastScreenContent or mediaBrowseScreen. The remaining cases cast their arguments, make one call
 * and return its result or Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast.compose

import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.OooOOo0_2
import app.ads3.BannerSession
import app.callbacks.ActionDispatchFunction
import callbacks.NativeAdContent
import app.cast.analytics.CastDeviceType
import app.cast.ui.CastPageUiState
import app.cast.ui.CastScreenContent
import app.cast.ui.MediaBrowseUiState
import app.cast.ui.mediaBrowseScreen
import app.functions2.DurationProvider
import app.functions2.MutableState
import app.functions2.ScrollPosition
import app.remote.state.ListUtils
import app.remote.ui.CastHint
import ads.init.AdConfig2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.StatusViewModel
import actions.ActionCallback
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import graphics.RectConversions
import tabs.TabItem

// Several small callbacks share this class; caseId selects the body that runs.
class CastComposeLambda(
    val caseId: Int,
    val captured: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds the case-1 hint lambda with the modifier as the captured value; the Int argument is
     * not stored, so only caseId 1 and the modifier take effect.
     */
    constructor(modifier: androidx.compose.ui.Modifier.Companion, unused: Int) : this(1, modifier)

    /**
     * Arguments are untyped and each case casts them to what it expects, so passing the wrong
     * types for the chosen caseId throws ClassCastException. Case 0 returns resolve's result;
     * every other case returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // The composer returns this sentinel from rememberedValue when a slot holds nothing yet;
        // cases 3 and 4 compare against it to build their callbacks on first composition.
        val emptyComposerArg = Composer.Empty

        return when (caseId) {
            // Converts both rects and hands them to the captured style
            0 -> {
                val r0Center = RectConversions.fromRectF(first as RectF)
                val r1 = RectConversions.fromRectF(second as RectF)
                val currentStyle = captured as LabelStyle
                // The value from resolve is what invoke returns for case 0, with the first rect's
                // conversion passed before the second's.
                currentStyle.resolve(r0Center, r1)
            }

            1 -> {
                val composer = first as Composer
                // The incoming flags are only type-checked here; the flags handed to CastHint come
                // from updateChangedFlags instead.
                second as Int
                val modifierFlags = androidx.compose.runtime.updateChangedFlags(7)
                // Unlike cases 2 to 4 there is no skip check, so CastHint is called on every
                // invocation of this case.
                CastHint(captured as androidx.compose.ui.Modifier.Companion, composer, modifierFlags)
                Unit
            }

            2 -> {
                val composer = first as Composer
                val flags = second as Int
                // The low two bits of flags decide whether the group must run: for flags 2, 2 and
                // 3 is 2, so the first argument is false and the composer may skip; for flags 0 or
                // 1 it is true. Bit 0 is passed through as the second argument.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    (captured as ActionCallback).invoke(composer, 0)
                } else {
                    // Skipping leaves the content previously emitted for this group in place
                    // instead of running the callback again.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Cast screen with its options
            3 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val fragment = captured as CastFragment

                    // The fragment's holders are fetched first and cast further down; a holder of
                    // another type throws at that cast.
                    val pageUiStateState = fragment.uiState
                    val mirrorSessionState = fragment.mirrorSession
                    val sessionCounterProvider = fragment.sessionCounter
                    val statusVisibleState = fragment.castVisible
                    val playerHeightScroll = fragment.playerHeight

                    // Resolves the lazily created view model
                    fragment.viewModel.getValue() as StatusViewModel

                    // Options offered on the cast screen
                    val optionsItemsList = ListUtils.arrayListOf(
                        arrayOf(
                            CastFragment.OptionsItem(
                                R.drawable.icon_cast_photo,
                                R.string.photo_cast,
                                CastDeviceType.PHOTO
                            ),
                            CastFragment.OptionsItem(
                                R.drawable.icon_cast_video,
                                R.string.video_cast,
                                CastDeviceType.VIDEO
                            ),
                            CastFragment.OptionsItem(
                                R.drawable.icon_web_video,
                                R.string.web_cast,
                                CastDeviceType.WEB
                            )
                        )
                    )

                    // Each holder is read once per run, so the screen receives the values current
                    // at this composition; the banner config comes from the shared AdConfig2
                    // field, not from the fragment.
                    val currentPageState = (pageUiStateState as MutableState<*>).getValue() as CastPageUiState
                    val currentMirrorContent = (mirrorSessionState as MutableState<*>).getValue() as NativeAdContent
                    val bannerAdConfig = AdConfig2.clickChannelAd.getValue() as BannerSession
                    val remainingSessionTime = (sessionCounterProvider as DurationProvider).longValue()
                    val isStatusPillVisible = (statusVisibleState as MutableState<*>).getValue() as Boolean
                    val currentPlayerHeight = (playerHeightScroll as ScrollPosition).intValue()

                    // Cache lambda argument 1: Subscribe
                    val composerInSubscribe = composer.changedInstance(fragment)
                    // rememberedValue reads the next slot of this group, so the three reads in
                    // this case must stay in this order; inserting or reordering remembered values
                    // would hand each callback the wrong cached object.
                    var subscribeActionObj = composer.rememberedValue()
                    // Rebuilds when the fragment instance changed or the slot is still empty, so
                    // the callback targets the current fragment; otherwise the cached object is
                    // reused across recompositions.
                    if (composerInSubscribe || subscribeActionObj == emptyComposerArg) {
                        subscribeActionObj = CastFragment.CastSubscribeAction(
                            0,
                            fragment,
                            CastFragment::class.java,
                            "openSubscribePage",
                            "openSubscribePage()V",
                            0
                        )
                        // Storing the new object in the same slot lets the next recomposition
                        // reuse it instead of allocating again.
                        composer.updateRememberedValue(subscribeActionObj)
                    }

                    // Cache lambda argument 2: Mirror
                    val composerInMirror = composer.changedInstance(fragment)
                    var mirrorActionObj = composer.rememberedValue()
                    if (composerInMirror || mirrorActionObj == emptyComposerArg) {
                        mirrorActionObj = CastFragment.MirrorEntryAction(
                            0,
                            fragment,
                            CastFragment::class.java,
                            "openMirrorPage",
                            "openMirrorPage()V",
                            0
                        )
                        composer.updateRememberedValue(mirrorActionObj)
                    }

                    // Cache lambda argument 3: Option Selection Action
                    val composerInOption = composer.changedInstance(fragment)
                    var onOptionCallbackObj = composer.rememberedValue()
                    if (composerInOption || onOptionCallbackObj == emptyComposerArg) {
                        // Arity 1 here, unlike the two no-argument actions above, because this
                        // object is later cast to a function taking an OptionsItem.
                        onOptionCallbackObj = CastFragment.OptionsItemClickAction(
                            1,
                            fragment,
                            CastFragment::class.java,
                            "onOptionClick",
                            "onOptionClick(Lcom/dalvevan/lg/remote/presentation/cast/CastFragment\$OptionsItem;)V",
                            0
                        )
                        composer.updateRememberedValue(onOptionCallbackObj)
                    }

                    // The three cached objects are cast to function types at this call, and the
                    // trailing 0 is passed as the changed flags.
                    CastScreenContent(
                        optionsItemsList,
                        currentPageState,
                        currentMirrorContent,
                        bannerAdConfig,
                        remainingSessionTime,
                        isStatusPillVisible,
                        currentPlayerHeight,
                        subscribeActionObj as Function0<Unit>,
                        mirrorActionObj as Function0<Unit>,
                        onOptionCallbackObj as Function1<CastFragment.OptionsItem, Unit>,
                        composer,
                        0
                    )
                } else {
                    // Same skip path as case 2: the screen is not rebuilt when the composer allows
                    // skipping.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Media browse screen with its view pager
            4 -> {
                val composer = first as Composer
                val flags = second as Int
                val companionKey = MediaBrowseActivity.companionKey
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val activity = captured as MediaBrowseActivity

                    val mediaUiSourceState = activity.mediaUiSource
                    val sessionCounterProvider = activity.sessionCounter

                    val mediaUiStateVal = (mediaUiSourceState as MutableState<*>).getValue() as MediaBrowseUiState
                    // binding() is called on every run and its viewPager is handed to the screen
                    // as is.
                    val activityBinding = activity.binding()
                    val viewPagerReference = activityBinding.viewPager

                    val currentMirrorContent = (activity.mirrorSessionSource as MutableState<*>).getValue() as NativeAdContent
                    val castBannerAdConfig = AdConfig2.castAd.getValue() as BannerSession
                    // longValue() reads the counter once, so the screen gets a plain Long rather
                    // than the provider.
                    val billingSessionTime = (sessionCounterProvider as DurationProvider).longValue()

                    // Cache lambda argument 1
                    val composerInLaunch = composer.changedInstance(activity)
                    // The same slot-order rule as in case 3 holds: three remembered values are
                    // read in sequence, each rebuilt when the activity instance changes or its
                    // slot is empty.
                    var requestPermissionObj = composer.rememberedValue()
                    if (composerInLaunch || requestPermissionObj == emptyComposerArg) {
                        // Created with the activity as captured value and reused until the
                        // activity instance changes.
                        requestPermissionObj = ActionDispatchFunction(5, activity)
                        composer.updateRememberedValue(requestPermissionObj)
                    }

                    // Cache lambda argument 2: Permission request
                    val composerInReqPermission = composer.changedInstance(activity)
                    var triggerPermissionRequestObj = composer.rememberedValue()
                    if (composerInReqPermission || triggerPermissionRequestObj == emptyComposerArg) {
                        triggerPermissionRequestObj = MediaBrowseActivity.LaunchRequestPermissionAction(
                            0,
                            activity,
                            MediaBrowseActivity::class.java,
                            "launchRequestPermission",
                            "launchRequestPermission()V",
                            0
                        )
                        composer.updateRememberedValue(triggerPermissionRequestObj)
                    }

                    // Cache lambda argument 3: Media page selection
                    val composerInSelectMedia = composer.changedInstance(activity)
                    var selectMediaPageObj = composer.rememberedValue()
                    if (composerInSelectMedia || selectMediaPageObj == emptyComposerArg) {
                        // Arity 1 matches the later cast to a function taking an Int.
                        selectMediaPageObj = MediaBrowseActivity.SelectMediaPageAction(
                            1,
                            activity,
                            MediaBrowseActivity::class.java,
                            "selectMediaPage",
                            "selectMediaPage(I)V",
                            0
                        )
                        composer.updateRememberedValue(selectMediaPageObj)
                    }

                    // The mirror content and banner config were read from holders above; the
                    // trailing 0 is passed as the changed flags.
                    mediaBrowseScreen(
                        mediaUiStateVal,
                        viewPagerReference,
                        currentMirrorContent,
                        castBannerAdConfig,
                        billingSessionTime,
                        requestPermissionObj as Function0<Unit>,
                        triggerPermissionRequestObj as Function0<Unit>,
                        selectMediaPageObj as Function1<Int, Unit>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Runs the item's action on the captured host
            else -> {
                // Reached for any caseId other than 0 to 4, for example 5 or -1; this branch is
                // not composable, so no Composer is involved.
                val tabItem = first as TabItem
                // Only type-checked; a non-Int second argument throws before the item's action
                // runs.
                second as Int
                // The item's action receives the captured host cast to OooOOo0_2, and the branch
                // returns Unit whatever the action returns.
                tabItem.action.invoke(captured as OooOOo0_2)
                Unit
            }
        }
    }
}
