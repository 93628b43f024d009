/*
 * ItemsLayout emits one layout node for each range in items and runs that range's content with the
 * part of text it covers. renderItems opens a restart group and builds change flags from its int
 * argument. When those flags allow skipping, it skips the body. Otherwise it creates or reuses
 * each node, applying measure policy, composition locals, key hash and modifier in that order.
 * Every child of a node is measured by ItemsMeasurePolicy.
 */
package app.dispatch5


import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.layout.MeasureScope
import app.dispatch6.AnnotatedText
import app.dispatch6.Placeholder
import hashing.KeyHashUpdater
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResult
import placement.PlacementAction
import units.ConstraintValues
import updater.NodeUpdater

/**
 * Emits one layout node per range and runs the range's content with the text it covers.
 */
object ItemsLayout {
  @JvmField
  val COMPOSITION_KEY: Pair<List<AnnotatedText.Range<Placeholder>>, List<AnnotatedText.Range<(String, Composer, Int) -> Unit>>> =
    Pair(emptyList(), emptyList())

  // Measures every child with the incoming constraints and fills the maximum size.
  object ItemsMeasurePolicy : MeasurePolicy {
    // The node always takes the maximum width and height of the constraints, whatever size its
    // children measure to.
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Long): MeasureResult {
      val placeables = measurables.map { it.measure(constraints) }
      val width = ConstraintValues.maxWidth(constraints)
      val height = ConstraintValues.maxHeight(constraints)
      return oo000o(width, height, emptyMap(), PlacementAction(4, placeables))
    }
  }

  @JvmStatic
  fun renderItems(
    text: AnnotatedText,
    items: List<AnnotatedText.Range<(String, Composer, Int) -> Unit>>,
    applier: Composer,
    onTextLayout: Int
  ) {
    val group = applier.startRestartGroup(-1794596951)
    // Bits 0x6 carry whether text changed (4) or not (2), and bits 0x30 do the same for items (32
    // or 16); if onTextLayout is 0, text changed and items did not, group2 is 20.
    var group2 = if (onTextLayout and 6 == 0) {
      (if (group.Oooo0OO(text)) 4 else 2) or onTextLayout
    } else {
      onTextLayout
    }
    if (onTextLayout and 0x30 == 0) {
      group2 = group2 or if (group.OooOoO(items)) 32 else 16
    }
    // Passes false only when both inputs are unchanged (18) and bit 0 is clear; for 20, 20 and
    // 0x13 is 16, so the body runs.
    if (group.OooOOo(group2 and 1, group2 and 0x13 != 18)) {
      items.forEach { range ->
        val content = range.item
        // ItemsMeasurePolicy is stored in the slot on first composition and read back afterwards.
        var policy = group.OooOo()
        if (policy === Composer.Empty) {
          policy = ItemsMeasurePolicy
          group.OooOOoo(policy)
        }
        val measurePolicy = policy as MeasurePolicy
        val modifier = Modifier
        val keyHash = group.OoooO.hashCode()
        val localMap = group.Oooo0oo()
        val materialized = group.materializeModifier(modifier)
        val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        group.OooOoo()
        if (group.OoooO0O) {
          group.OooOO0o(nodeConstructor)
        } else {
          group.OooOOo0()
        }
        NodeUpdater.set(group, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(group, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when group.OoooO0O holds or the stored value differs.
        if (group.OoooO0O || group.OooOo() != keyHash) {
          KeyHashUpdater.apply(keyHash, group, keyHash, setKeyHash)
        }
        NodeUpdater.set(group, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val highlight = text.subSequence(range.start, range.end)
        content(highlight.text, group, 0)
        group.OoooO(true)
      }
    } else {
      group.OooOooo()
    }
    // Registers a restart that reruns with the same text, items and original flags; nothing is
    // registered when the receiver is null.
    group.o000oOoO()?.OooO0Oo = RestartAction(onTextLayout, 0, text, items)
  }
}
