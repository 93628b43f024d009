/*
 * Wraps three remote-control layouts as composable function objects, chosen by kind when invoke
 * runs with a Composer and a changed-flags Int. Kinds 0 and 1 build the same paged layout with a
 * modifier, a brand theme, the key handler, the capabilities, a page count and a per-page
 * measurement list. For its content and label slots, each of those kinds wraps child lambdas in
 * rememberComposableLambda, keyed by fixed integers. The other kind passes two plain callbacks to
 * ControlsRow instead. Each branch returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import app.callback.DragStateHolder
import app.input.RemoteCapabilities
import app.compose.functions.ActionModifier
import lazygrid.ComposeLambda
import app.ui.support.MeasurementSource
import app.pager.BasicKeysLayoutDefaults
import app.pager.PagedRemoteLayouts
import app.pager.RemoteLayoutContent3
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler

/**
 * Kinds 0 and 1 build a PagedUniversalRemoteLayout, and any other kind renders a ControlsRow. The
 * second constructor always sets kind 2 and stores two () -> Unit callbacks in first and second.
 */
class StepListContent : (Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Holds an ActionModifier from the first constructor or a () -> Unit from the second, and
     * invoke casts it to match kind.
     */
    val first: Any
    /**
     * Holds a RemoteBrandTheme or a () -> Unit, paired with first in the same way.
     */
    val second: Any
    val rowState: RemoteKeyHandler
    val stepState: RemoteCapabilities

    /**
     * The kind passed here needs to be 0 or 1, because the else branch casts first and second to
     * Function0 and these argument types would fail that cast.
     */
    constructor(
        kind: Int,
        first: ActionModifier,
        stepState: RemoteCapabilities,
        rowState: RemoteKeyHandler,
        second: RemoteBrandTheme
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.rowState = rowState
        this.stepState = stepState
    }

    constructor(
        rowState: RemoteKeyHandler,
        stepState: RemoteCapabilities,
        first: () -> Unit,
        second: () -> Unit,
        changed: Int
    ) {
        // Fixing kind to 2 sends every object built this way to the ControlsRow branch, where the
        // casts to Function0 match the stored callbacks.
        this.kind = 2
        this.rowState = rowState
        this.stepState = stepState
        this.first = first
        this.second = second
    }

    override fun invoke(receiver: Any?, composerArg: Any?): Any {
        when (kind) {
            0 -> {
                // In this two-argument form, receiver carries the Composer and composerArg carries
                // the changed flags.
                val composer = receiver as androidx.compose.runtime.Composer
                val changed = composerArg as Int
                // The body runs unless the low two bits equal 0x2; for example changed = 2 may
                // skip, while changed = 3 or 0 runs. When it does not run, skipToGroupEnd keeps
                // the composer's group structure intact.
                if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                    // In both paged kinds the measurement list is as long as pageCount. Here there
                    // are two pages: the regular spec height with spacing, then without.
                    val spacingValues = listOf(
                        MeasurementSource.measureHeightWithSpacing(BasicKeysLayoutDefaults.regularSpec),
                        MeasurementSource.measureHeight(BasicKeysLayoutDefaults.regularSpec)
                    )
                    // The content lambda gets both the handler and the capabilities, but the label
                    // lambda here gets only the handler.
                    PagedRemoteLayouts.PagedUniversalRemoteLayout(
                        modifier = first as ActionModifier,
                        brandTheme = second as RemoteBrandTheme,
                        rowState = rowState,
                        stepState = stepState,
                        pageCount = 2,
                        itemFlagLabels = spacingValues,
                        ComposeNode = androidx.compose.runtime.internal.rememberComposableLambda(-367924322, true, KeyRowLambda(rowState, stepState, 2)),
                        null,
                        label = androidx.compose.runtime.internal.rememberComposableLambda(-1765786311, true, ComposeLambda(2, rowState)),
                        false,
                        null,
                        0f,
                        0f,
                        composer = composer,
                        mask = 102260736,
                        mask2 = 3904
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = receiver as androidx.compose.runtime.Composer
                val changed = composerArg as Int
                // Same skip test as kind 0, with a one-page layout whose label lambda is also
                // built from rowState alone.
                if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                    // There is one page, so one entry: the compact padded spec's row spacing
                    // totalled over its center row span alone.
                    PagedRemoteLayouts.PagedUniversalRemoteLayout(
                        modifier = first as ActionModifier,
                        brandTheme = second as RemoteBrandTheme,
                        rowState = rowState,
                        stepState = stepState,
                        pageCount = 1,
                        itemFlagLabels = listOf(
                            MeasurementSource.totalSpacing(
                                BasicKeysLayoutDefaults.compactPaddedSpec.rowSpacing,
                                listOf(BasicKeysLayoutDefaults.compactPaddedSpec.centerRowSpan())
                            )
                        ),
                        ComposeNode = androidx.compose.runtime.internal.rememberComposableLambda(-381148118, true, DragStateHolder(1, rowState, stepState)),
                        null,
                        label = androidx.compose.runtime.internal.rememberComposableLambda(216936517, true, RemoteVolumeDownButton(rowState, 1)),
                        false,
                        null,
                        0f,
                        0f,
                        composer = composer,
                        mask = 102260736,
                        mask2 = 3904
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = receiver as androidx.compose.runtime.Composer
                // The cast still requires an Int, but the value is discarded.
                composerArg as Int
                // The flags passed to ControlsRow come from a fixed constant rather than the
                // caller's bits.
                val resolvedChanged = androidx.compose.runtime.updateChangedFlags(3457)
                val onFirst = first as Function0<Unit>
                val onSecond = second as Function0<Unit>
                // first is passed as the first callback and second as the second, after the
                // handler and capabilities.
                RemoteLayoutContent3.ControlsRow(rowState, stepState, onFirst, onSecond, composer, resolvedChanged)
                return Unit
            }
        }
    }
}
