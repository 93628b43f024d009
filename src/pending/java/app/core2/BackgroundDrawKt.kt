/*
 * Composes a leaf layout node that paints an image painter clipped to its bounds, with an extra
 * modifier built from the content description through ViewDetachFunction kind 0. Per-parameter
 * change flags decide whether the body runs or the group is skipped; when it runs, the properties
 * function and measure policy come from remembered slots, and the node is created on insertion or
 * reused otherwise. ConstraintLayoutPolicy makes the node fill the maximum constraints. The
 * restart scope receives DrawBackgroundRestart built from the values used in this pass.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.core2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.PainterModifiers
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.alignment.Alignments
import app.alignment.ImageAlignment
import app.editor.EditorModifiers
import app.graphics.ImagePainter
import app.runtime.NodeUpdater

fun drawBackground(
    painter: ImagePainter,
    contentDescription: String?,
    modifier: Modifier,
    alignment: ImageAlignment,
    contentScale: ContentScale,
    alpha: Float,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var currentAlpha = alpha
    val restartComposer = composer.startRestartGroup(1142754848)

    // Change flags of the parameters, two or three bits per parameter.
    var dirty = (if (restartComposer.changedInstance(painter)) 4 else 2) or changed
    // Each parameter owns a bit field in dirty: painter at bits 1-3 (2 unchanged, 4 changed),
    // description at 4-6 (16 or 32), modifier at 7-9 (128 or 256); a field already set by the
    // caller is kept, and only an empty one is filled by comparing against the last value.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(contentDescription)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
    }
    // The alignment field is always forced to 0xc00; a defaulted contentScale forces its field to
    // 0x6000 without comparing, otherwise it is compared like the others.
    var scaleDirty = dirty or 0xc00
    val scaleDefaulted = defaults and 0x10
    var scale = contentScale
    if (scaleDefaulted != 0) {
        scaleDirty = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        scaleDirty = scaleDirty or (if (restartComposer.changed(contentScale)) 16384 else 8192)
    }
    val fullDirty = scaleDirty or 0x1b0000

    val usedAlignment: ImageAlignment
    // The first argument is false only when every field's low bit matches the unchanged pattern
    // 0x92492 and bit 0 is clear; with changed 0, painter 2, description 16, modifier 128,
    // defaulted scale 0x6c00 and the fixed 0x1b0000 give exactly 0x92492, letting the composer
    // skip.
    if (restartComposer.shouldExecute((0x92493 and fullDirty) != 599186, fullDirty and 1)) {
        usedAlignment = Alignments.Defaults.standard
        if (scaleDefaulted != 0) {
            scale = ContentScale.Fit
        }
        val empty = Composer.Empty
        var semantics: Modifier = Modifier
        if (contentDescription != null) {
            restartComposer.startReplaceGroup(1899234820)
            // A new properties function is built only when the description field reads changed
            // (32) or the slot is empty; otherwise the stored one is reused.
            val descriptionChanged = (fullDirty and 0x70) == 32
            var properties = restartComposer.rememberedValue()
            if (descriptionChanged || properties === empty) {
                properties = ViewDetachFunction(0, contentDescription)
                restartComposer.updateRememberedValue(properties)
            }
            @Suppress("UNCHECKED_CAST")
            semantics = EditorModifiers.withEditor(semantics, properties as (Any?) -> Any?)
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(1899393602)
            restartComposer.endReplaceGroup()
        }

        val drawModifier = PainterModifiers.paint(
            ClipModifiers.clipToBounds(modifier.then(semantics)),
            painter,
            scale,
            1.0f,
            null,
            2
        )

        // The measure policy is stored on first composition and read back afterwards.
        var policy = restartComposer.rememberedValue()
        if (policy === empty) {
            policy = ConstraintLayoutPolicy
            restartComposer.updateRememberedValue(policy)
        }
        val measurePolicy = policy as MeasurePolicy
        val keyHash = restartComposer.compositeKeyHashCode.hashCode()
        val materialized = restartComposer.materialize(drawModifier)
        val locals = restartComposer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor

        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        NodeUpdater.set(restartComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(restartComposer, locals, ComposeUiNode.SetResolvedCompositionLocals)
        NodeUpdater.set(restartComposer, materialized, ComposeUiNode.SetModifier)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is applied only on insertion or when it differs from the remembered one.
        if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
            restartComposer.updateRememberedValue(keyHash); restartComposer.apply(keyHash, setKeyHash)
        }
        restartComposer.endNode()
        // After running, the restart gets alpha 1.0 and the default alignment; after a skip it
        // gets the passed alignment and alpha.
        currentAlpha = 1.0f
    } else {
        restartComposer.skipToGroupEnd()
        usedAlignment = alignment
    }

    restartComposer.endRestartGroup()?.updateScope(
        DrawBackgroundRestart(painter, contentDescription, modifier, usedAlignment, scale, currentAlpha, changed, defaults)
    )
}
