/*
 * Supplies two callbacks in one function object, chosen by caseIndex. Case 0 runs as an effect.
 * When the view model is enabled, it binds the text field manager, then builds a handle from the
 * source and manager and stores it in the source's holder, in a ref given to a Restore object and
 * in the view model. It returns a new MutableConnectionState whether or not it bound anything.
 * Every other caseIndex fills a lazy grid scope: an optional mirror item first, then one entry per
 * element of the items list.
 */
package app.dispatch5

import app.cast.ui.BeatItemContent
import app.cast.ui.CastItemsContent
import app.cast.ui.CastPageUiState
import app.cast.ui.ListItemGetter
import app.cast.ui.ListItemMapper
import app.compose.ComposableBlock
import app.dispatch4.ActionSwitch
import app.dispatch4.ItemSlots
import app.input.InputOptions
import app.input.TextFieldHandle
import app.input.TextFieldSource
import app.input.TextFieldState
import app.state.Effect
import lazygrid.GridScope
import kotlin.jvm.internal.Ref

class LazyGridContentBuilder(
    val options: Any?,
    val items: Any?,
    val caseIndex: Int,
    val context: Any?,
    val contentFactory: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val it = p1 as Effect
                val viewModel = options as SubscribeViewModel

                if (viewModel.isEnabled()) {
                    // The ref is created empty and passed to Restore before the handle exists. It
                    // is filled only after binding, at the end of this branch.
                    val handleRef = Ref.ObjectRef<TextFieldHandle?>()

                    val restoreHandle = Restore(
                        viewModel.navigator,
                        viewModel.subscriptionHelper,
                        0,
                        handleRef
                    )

                    val textFieldStateRef = items as TextFieldSource
                    val controller = textFieldStateRef.manager
                    controller.bind(
                        context as TextFieldState,
                        contentFactory as InputOptions,
                        restoreHandle,
                        viewModel.clickHandler
                    )

                    val injectedHandle = TextFieldHandle(textFieldStateRef, controller)
                    val holderRef = textFieldStateRef.holder
                    holderRef.set(injectedHandle)
                    handleRef.element = injectedHandle

                    viewModel.pageUiState = injectedHandle
                }

                MutableConnectionState()
            }
            else -> {
                val it = p1 as GridScope
                val option2 = options as CastPageUiState
                if (option2.showMirrorFeature) {
                    // The mirror item is added only when the page state enables the feature, and
                    // it always comes before the list items.
                    val block = ItemSlots(10)
                    val block2 = BeatItemContent(context as Function0<Unit>, 0)

                    it.item(block, ComposableBlock(638569263, block2, true))
                }

                val block = ActionSwitch(6)

                val count2 = items as ArrayList<*>
                // The count is read once, from the same list that the mapper, the getter and the
                // content factory receive.
                val count = count2.size

                val itemMapper = ListItemMapper(block, count2)
                val item2 = ListItemGetter(count2)

                val block2 = CastItemsContent(count2, contentFactory as Function1<Any?, Any?>)
                val contentFactory2 = ComposableBlock(-1117249557, block2, true)

                it.items(count, itemMapper, item2, contentFactory2)
                Unit
            }
        }
    }
}
