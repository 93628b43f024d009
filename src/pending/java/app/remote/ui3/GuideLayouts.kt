package app.remote.ui3



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.LayoutWeightElement
import callback.ContentCallback
import checks.Preconditions
import dimens.Dimens
import keys.CompositeKeys
import androidx.compose.runtime.internal.ComposableLambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.ContainerHelper
import app.media.seek.ComposeSlotRunner

/**
 * Column and surface wrappers for the guide screen.
 */
object GuideLayouts {

    @JvmStatic
    fun GuideSurface(
        modifier: androidx.compose.ui.Modifier,
        content: ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val guideScope = composer.startRestartGroup(-1533670758)

        val top = if (guideScope.Oooo0OO(modifier)) 4 else 2
        // content is compared only when the caller left bits 48 clear, adding 32 if it changed and
        // 16 if it did not.
        val dirty = changed or top or if ((changed and 48) == 0) {
            if (guideScope.OooOoO(content)) 32 else 16
        } else 0

        if (guideScope.OooOOo(dirty and 1, (dirty and 19) != 18)) {
            ContainerHelper.container(
                modifier = modifier.fillMaxWidth(1f)
                    .OooOo(androidx.compose.foundation.layout.SizeKt.OooO0O0),
                alpha = null,
                content = androidx.compose.runtime.internal.rememberComposableLambda(-1494770940, true, ContentCallback(content, 1)),
                composer = guideScope,
                changed = 3072,
                mask = 6
            )
        } else {
            guideScope.OooOooo()
        }

        // When a scope is returned, it keeps a ComposeSlotRunner built from the same changed,
        // modifier and content that were passed in.
        val cleanup = guideScope.o000oOoO()
        cleanup?.OooO0Oo = ComposeSlotRunner(changed, 2, modifier, content)
    }

    @JvmStatic
    fun WeightedColumn(
        modifier: androidx.compose.ui.Modifier.Companion,
        content: ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val guideScope = composer.startRestartGroup(1590052516)
        var currentModifier = modifier

        // ORing in 6 means the incoming modifier is never compared here.
        val topChanged = changed or 6
        if (guideScope.OooOOo(topChanged and 1, (topChanged and 19) != 18)) {
            // the column always starts from the empty modifier
            currentModifier = androidx.compose.ui.Modifier
            val paddedModifier = (currentModifier.fillMaxSize(1.0f)).padding(horizontal = androidx.compose.ui.unit.Dp(PagerDimens.EdgeInset))
            val horizontal = androidx.compose.ui.Alignment.CenterHorizontally
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, horizontal, guideScope, 48)
            val hashCode = guideScope.OoooO.hashCode()
            val localMap = guideScope.Oooo0oo()
            val materialized = guideScope.materializeModifier(paddedModifier)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            guideScope.OooOoo()
            // OoooO0O picks between creating the node through the factory and calling OooOOo0.
            // Either way, the updates below are applied.
            if (guideScope.OoooO0O) {
                guideScope.OooOO0o(factory)
            } else {
                guideScope.OooOOo0()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(guideScope).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(guideScope).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on creation, or when the stored value differs from the
            // current hash.
            if (guideScope.OoooO0O || guideScope.OooOo() != hashCode) {
                CompositeKeys.updateKeyHash(hashCode, guideScope, hashCode, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(guideScope).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // the weight is a constant, so this check never fails
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Passing 48 sets the content bits, so GuideSurface skips comparing content itself.
            GuideSurface(LayoutWeightElement(1.0f, true), content, guideScope, 48)
            guideScope.OoooO(true)
        } else {
            guideScope.OooOooo()
        }

        val cleanup = guideScope.o000oOoO()
        cleanup?.OooO0Oo = WeightedColumnLambda(changed, 12, currentModifier, content)
    }
}
