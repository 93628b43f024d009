/*
 * Composes a horizontal pager that shows a list of input modes inside a constrained box. It
 * derives a size value from the maximum width and the modes present, and remembers it until either
 * of those changes. That value feeds OooO0Oo on a full-width modifier and PagerItemContent. A
 * remembered KeyLambda, the wrapped item content and the pager state then go to HorizontalPager.
 * Without a detected change, the whole body is skipped.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2

import androidx.compose.foundation.layout.OooO0Oo
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.KeyLambda
import app.dispatch.HorizontalPager
import app.dispatch.PagerState
import app.input.InputMode
import app.remote.spec.ButtonColors
import app.remote.spec.Shape
import app.remote.state.BoxWithConstraintsScope
import app.remote.ui4.DpadStyle
import composition.composableLambda
import units.Dp

class KeypadLayout(
    val keys: List<InputMode>,
    val pagerState: PagerState,
    val shape: Shape,
    val padding: ButtonColors,
    val leadingFactory: (InputMode, Boolean) -> ButtonColors,
    val trailingFactory: (InputMode, Boolean) -> ButtonColors,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var changed = changed
        // When the low bits leave the scope's state unknown, it is compared: 4 marks it changed
        // and 2 marks it the same.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // The body is skipped only when the recorded bits equal 0b10010 under the mask.
        if (composer.shouldExecute(changed and 0b10011 != 0b10010, changed and 1)) {
            var width = scope.getMaxWidth()
            val invalid = composer.changed(width) or composer.changed(keys)
            var remembered = composer.rememberedValue()
            // Composer.Empty means there is no stored value yet, as on the first composition.
            if (invalid || remembered == Composer.Empty) {
                // The pager height follows the available width and the input modes it shows.
                if (keys.contains(InputMode.DPAD)) {
                    width -= PagerDimens.ContentOffset * 2
                } else if (keys.isEmpty()) {
                    // With no modes, the size is fixed and ignores the available width.
                    width = DpadStyle.ringInset * 3 + DpadStyle.iconPaddingSmall * 2
                } else {
                    val itemWidth = width - PagerDimens.ContentHeight * 2
                    val items = buildList {
                        if (keys.contains(InputMode.TOUCHPAD)) {
                            // TOUCHPAD is added first, so it wins over NUMBER when both are
                            // present. For example, an itemWidth of 255 gives 255 / 1.275 = 200.
                            add(Dp(itemWidth / 1.275f))
                        }
                        if (keys.contains(InputMode.NUMBER)) {
                            add(Dp(DpadStyle.ringInset * 3 + DpadStyle.iconPaddingSmall * 2))
                        }
                    }
                    val first = items.firstOrNull()
                    // With neither TOUCHPAD nor NUMBER, the list is empty and the maximum width is
                    // kept unchanged.
                    if (first != null) {
                        width = first.value
                    }
                }
                remembered = Dp(width)
                composer.updateRememberedValue(remembered)
            }
            val widthPx = (remembered as Dp).value
            val modifier = Modifier
                .fillMaxWidth(1f)
                .OooO0Oo(widthPx)
            val boolean = keys.size > 1
            // This check compares instances, unlike the equality check above, so a new but equal
            // list still rebuilds the KeyLambda.
            val invalidKeys = composer.changedInstance(keys)
            var value = composer.rememberedValue()
            if (invalidKeys || value == Composer.Empty) {
                value = KeyLambda(3, keys)
                composer.updateRememberedValue(value)
            }
            // A fixed key keeps the pager content as the same group across recompositions, while
            // the wrapped object carries the current values.
            val typedComposableLambda = composableLambda(
                -294169810,
                PagerItemContent(
                    keys,
                    shape,
                    padding,
                    widthPx,
                    leadingFactory,
                    trailingFactory,
                ),
                composer,
            )
            HorizontalPager(
                PagerDimens.BarHeight,
                1,
                221184,
                24576,
                null,
                null,
                null,
                null,
                null,
                pagerState,
                null,
                composer,
                modifier,
                typedComposableLambda,
                value as Function1<*, *>,
                null,
                boolean,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
