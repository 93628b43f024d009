/*
 * Builds composable content for a remote-control screen, and the kind field picks one of three
 * layouts each time Compose calls invoke with a Composer and a changed-flags Int. Kinds 0 and 1
 * measure a key spec into a Dp list. They then pass the layout state, button bar, controller,
 * capabilities and two remembered child lambdas to PagedRemoteLayouts.PagedRemoteLayout. Any other
 * kind renders ActionsPanel with two Function0 callbacks. The constructor used decides what first
 * and second hold, and because those fields are typed Any?, the casts in invoke succeed only when
 * kind matches that constructor.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController
import app.remote.state.ListUtils
import app.remote.state.RemoteLayoutState
import app.remote.ui2.ActionsPanel
import app.remote.ui2.BasicKeysSpecs
import app.remote.ui2.PagedRemoteLayouts
import app.text.CommonUtils
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Implemented as Function2 so it can serve as a composable body taking (Composer, changed Int);
 * invoke always returns Unit.
 */
class ContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 and 1 select the two paged layouts; every other value selects ActionsPanel.
     */
    val kind: Int
    /**
     * Holds a RemoteLayoutState for kinds 0 and 1, or the first Function0 callback for kind 2;
     * second likewise holds a ButtonBar or the second callback.
     */
    val first: Any?
    val second: Any?
    val third: RemoteController
    val fourth: RemoteCapabilities

    /**
     * Parameter order differs from field order: fourth comes before third, and second is last.
     * Only kinds 0 and 1 match the types this constructor stores.
     */
    constructor(
        kind: Int,
        first: RemoteLayoutState,
        fourth: RemoteCapabilities,
        third: RemoteController,
        second: ButtonBar,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * kind is always 2 here, so first and second hold Function0 callbacks rather than layout state
     * and button bar. i is not stored.
     */
    constructor(
        controller: RemoteController,
        capabilities: RemoteCapabilities,
        first: Function0<Unit>,
        second: Function0<Unit>,
        i: Int,
    ) {
        this.kind = 2
        this.third = controller
        this.fourth = capabilities
        this.first = first
        this.second = second
    }

    override fun invoke(value1: Any?, value2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = value1 as Composer
                val changed = value2 as Int
                // The body runs unless the low two bits of changed equal exactly 2; otherwise
                // skipToGroupEnd skips the group and its earlier output is kept.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Two entries, in order: max then min intrinsic width of the standard spec,
                    // each wrapped as Dp before ListUtils.toDpList turns the array into a list.
                    val dps: Array<Dp?> = arrayOfNulls(2)
                    val spec = BasicKeysSpecs.standard
                    val f = CommonUtils.computeMaxIntrinsicWidth(spec)
                    dps[0] = Dp(f)
                    val f2 = CommonUtils.computeMinIntrinsicWidth(spec)
                    dps[1] = Dp(f2)
                    val dpList = ListUtils.toDpList(dps)
                    // The same value 2 goes to KeyRowActionContent and to PagedRemoteLayout's
                    // fifth argument, so both see the same number.
                    val i = 2
                    // rememberComposableLambda keeps one lambda instance per constant key across
                    // recompositions instead of building a new one each pass.
                    val content = androidx.compose.runtime.internal.rememberComposableLambda(-367924322, true, KeyRowActionContent(third, fourth, i))
                    val content2 = androidx.compose.runtime.internal.rememberComposableLambda(-1765786311, true, SwitchContentLambda(0, third))
                    // first and second are cast here, so a ContentLambda built with the wrong
                    // types fails with ClassCastException at this call.
                    PagedRemoteLayouts.PagedRemoteLayout(
                        first as RemoteLayoutState,
                        second as ButtonBar,
                        third,
                        fourth,
                        i,
                        dpList,
                        content,
                        null,
                        content2,
                        false,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        102260736,
                        3904
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = value1 as Composer
                val changed = value2 as Int
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Kind 1 uses the dense spec and a single Dp. That Dp's list only feeds
                    // computeTotalSpacing with rowSpacing, and the resulting one-entry dpList2 is
                    // what the layout receives.
                    val spec = BasicKeysSpecs.dense
                    val f = spec.centerAreaHeight
                    val dpList = ListUtils.listOfDp(Dp(f))
                    val f2 = CommonUtils.computeTotalSpacing(spec.rowSpacing, dpList)
                    val dpList2 = ListUtils.listOfDp(Dp(f2))
                    val content = androidx.compose.runtime.internal.rememberComposableLambda(-381148118, true, ContactSettingsContent(0, third, fourth))
                    val content2 = androidx.compose.runtime.internal.rememberComposableLambda(216936517, true, VolumeDownContent(third, 1))
                    // Kind 1 passes 1 where kind 0 passes 2.
                    val i = 1
                    PagedRemoteLayouts.PagedRemoteLayout(
                        first as RemoteLayoutState,
                        second as ButtonBar,
                        third,
                        fourth,
                        i,
                        dpList2,
                        content,
                        null,
                        content2,
                        false,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        102260736,
                        3904
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // first and second must be Function0 here. Only the second constructor guarantees
                // that.
                val composer = value1 as Composer
                val changed2 = value2 as Int
                // The flags come from the constant 3457 through updateChangedFlags, not from
                // changed2.
                val i = androidx.compose.runtime.updateChangedFlags(3457)
                ActionsPanel(
                    third,
                    fourth,
                    first as Function0<Unit>,
                    second as Function0<Unit>,
                    composer,
                    i
                )
            }
        }
        return Unit
    }
}
