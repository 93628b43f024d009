/*
 * A composable modifier factory that derives a minimum text size from a style and applies it
 * through a measure block. Within one replace group it reads density, font resolver and layout
 * direction from composition locals. It then remembers, in order, the style resolved for the
 * layout direction, the typeface state from the resolver, a MinSizeState, and the block.
 * Remembered slots are read by position, so these steps must keep their order and run on every
 * composition.
 */
package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.OooO_2
import font.FontCollection
import font.Weight
import platform.CompositionLocals
import snapshot.ValueCell
import styling.StyleDefaults
import text.StyleSpec
import unit.DensityInfo
import unit.LayoutDir

class StateModifierLambda(
    val state: StyleSpec,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        extra: Int,
    ): Modifier {
        // Each startReplaceGroup needs a matching endReplaceGroup, which runs just before the
        // return.
        composer.startReplaceGroup(1582736677)
        val density = composer.consume(CompositionLocals.LocalDensity) as DensityInfo
        val fontResolver = composer.consume(CompositionLocals.LocalFontResolver) as FontCollection.Resolver
        val layoutDirection = composer.consume(CompositionLocals.LocalLayoutDirection) as LayoutDir
        val style = state

        // The style is checked with changed() and the direction by its ordinal. A change in
        // either, or an empty slot on first composition, resolves the style again.
        val styleChanged = composer.changed(style) or composer.changed(layoutDirection.ordinal)
        val resolvedStyle: StyleSpec =
            composer.rememberedValue().let { cached ->
                if (styleChanged || cached === Composer.Empty) {
                    StyleDefaults
                        .resolveDefaults(style, layoutDirection)
                        .also {
                            composer.updateRememberedValue(it)
                        }
                } else {
                    cached
                }
            } as StyleSpec

        val resolverChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
        val typefaceState: ValueCell =
            composer.rememberedValue().let { cached ->
                if (resolverChanged || cached === Composer.Empty) {
                    // A missing weight falls back to Weight.DEFAULT, a missing style to 0 and a
                    // missing synthesis to 65535 before resolving.
                    val spanSpec = resolvedStyle.spanSpec
                    fontResolver
                        .resolve(
                            spanSpec.fontFamily,
                            spanSpec.fontWeight ?: Weight.DEFAULT,
                            spanSpec.fontStyle?.value ?: 0,
                            spanSpec.fontSynthesis?.value ?: 65535,
                        ).also {
                            composer.updateRememberedValue(it)
                        }
                } else {
                    cached
                }
            } as ValueCell

        // Created once with the unresolved style; later updates use the resolved one.
        val sizeState: MinSizeState =
            composer.rememberedValue().let { cached ->
                if (cached === Composer.Empty) {
                    // The first instance holds the unresolved style. So if resolveDefaults
                    // returned a different style, the check below recomputes minSize in the same
                    // composition.
                    val typeface = typefaceState.value
                    MinSizeState().also {
                        it.layoutDirection = layoutDirection
                        it.density = density
                        it.fontResolver = fontResolver
                        it.style = style
                        it.typeface = typeface
                        it.minSize = TextSizing.defaultTextSize(style, density, fontResolver)
                        composer.updateRememberedValue(it)
                    }
                } else {
                    cached
                }
            } as MinSizeState

        val typeface = typefaceState.value
        // Uses equals on all five inputs. Any difference rewrites all of them and recomputes
        // minSize, so the stored size never lags behind its inputs.
        val shouldRecomputeResult =
            layoutDirection != sizeState.layoutDirection ||
                density != sizeState.density ||
                fontResolver != sizeState.fontResolver ||
                resolvedStyle != sizeState.style ||
                typeface != sizeState.typeface

        if (shouldRecomputeResult) {
            sizeState.layoutDirection = layoutDirection
            sizeState.density = density
            sizeState.fontResolver = fontResolver
            sizeState.style = resolvedStyle
            sizeState.typeface = typeface
            sizeState.minSize = TextSizing.defaultTextSize(resolvedStyle, density, fontResolver)
        }

        // sizeState is changed in place rather than replaced, so this identity check normally
        // keeps the first MeasureBlock and reuses it.
        val layoutData = composer.changedInstance(sizeState)
        val measureBlock =
            composer.rememberedValue().let { cached ->
                if (layoutData || cached === Composer.Empty) {
                    MeasureBlock(0, sizeState).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    cached
                }
            }
        // OooO_2.OooO00o turns the remembered block into the returned Modifier after the group
        // closes.
        val result = OooO_2.OooO00o(measureBlock as Function3<*, *, *, *>)
        composer.endReplaceGroup()
        return result
    }
}
