/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. The constructor fixes
 * a caseIndex and a captured target, and each call to invoke casts both the target and the
 * incoming argument to the types that case expects before acting. The cases place layout children,
 * run keyboard actions, rebuild a text layout result with a new style, choose between a device
 * picker sheet and a direct input command, map parsed JSON to a paywall type, bind native ads and
 * build a polymorphic serial descriptor. A caseIndex paired with the wrong target or argument type
 * fails with a ClassCastException at the cast.
 */
package app.callbacks

import android.view.View

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.layout.Placeable
import androidx.fragment.app.FragmentManager

import app.bridge.AppHandler
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.qd
import com.chartboost.sdk.impl.w0
import com.google.gson.OooO0oO_2
import com.inmobi.media.Ff
import com.inmobi.media.Mj
import com.inmobi.media.Up
import com.inmobi.media.X
import com.inmobi.media.l1
import com.inmobi.media.n1
import com.mbridge.msdk.system.OooO0OO_2
import ads.NativeAdItem
import commands.InputCommands
import control.InputActionController
import descriptors.ClassSerialDescriptorBuilder
import descriptors.PolymorphicKind
import descriptors.SerialDescriptors
import app.device.DeviceItem
import editing.ImeAction
import events.Events
import graphics.Colors
import kotlin.jvm.internal.Ref
import kotlinx.serialization.internal.o00000oo_2
import mediation.InitTracker
import nativead.NativeAdClickHandler
import nativead.NativeAdContainer
import paywall.PaywallParser
import paywall.PaywallType
import picker.EntryState
import picker.SelectDeviceBottomSheet
import selection.EntrySelectionHolder
import serializers.PolymorphicHolder
import textlayout.TextLayoutInput
import textlayout.TextLayoutResult
import textlayout.TextStyle
import tracking.ActionCounter

/**
 * caseIndex and target are both fixed at construction, so one instance always runs the same branch
 * of invoke against the same object.
 */
class ListActionFunction(val caseIndex: Int, val target: Any?) : Function1<Any?, Any?>
{
    /**
     * Most branches return Unit. Case 2 returns whether a layout was added, case 5 returns a
     * PaywallType or null, and cases 11 to 15 pass through whatever their helper returns.
     */
    override fun invoke(arg: Any?): Any?
    {
        when(caseIndex)
        {
            0 ->
            {
                // Case 0 places each Placeable of the target list at offset 0,0, in list order.
                val scope = arg as Placeable.PlacementScope
                val list = target as ArrayList<*>
                val size = list.size
                // The size is read once before the loop, so an element added to the list during
                // the loop is not placed.
                for(i in 0 until size)
                {
                    Placeable.PlacementScope.OooOo00(scope, list[i] as Placeable, 0, 0)
                }
                return Unit
            }
            1 ->
            {
                // Case 1 forwards the action's value to the keyboard action runner of the text
                // field state held in target.
                val imeAction = arg as ImeAction
                (target as TextFieldStateHolder).keyboardActionRunner.runAction(imeAction.value)
                return Unit
            }
            2 ->
            {
                val list = arg as MutableList<Any?>
                val node = target as TextAnnotatedStringNode
                // Case 2 reads the node's current layout result. When there is none, nothing is
                // added to the list and the branch returns false.
                val layoutResult = node.o000o00().OooOOOO
                var copied: TextLayoutResult? = null
                if(layoutResult != null)
                {
                    val input = layoutResult.layoutInput
                    val text = input.text
                    // The style is built from the node's OoooOOO with Colors.unspecified and the
                    // other overrides left empty. Every other input field is copied unchanged from
                    // the old input.
                    val style = TextStyle.copyWithDefaults(node.OoooOOO, Colors.unspecified, 0L,
                        null, null, 0L, null, 0, 0L, 16777214)
                    val density = input.density
                    val layoutDirection = input.layoutDirection
                    val placeholders = input.placeholders
                    val maxLines = input.maxLines
                    val softWrap = input.softWrap
                    val overflow = input.overflow
                    val fontFamilyResolver = input.fontFamilyResolver
                    val constraints = input.constraints
                    val newInput = TextLayoutInput(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection,
                        fontFamilyResolver, constraints)
                    val multiParagraph = layoutResult.multiParagraph
                    val size = layoutResult.size
                    // The copy reuses the old multiParagraph and size and makes no layout call, so
                    // only the style in the reported input changes.
                    copied = TextLayoutResult(newInput, multiParagraph, size)
                    list.add(copied)
                }
                return copied != null
            }
            3 ->
            {
                val enabled = arg as Boolean
                // Case 3 does not call the callback in place. It hands an OooO0OO_2 carrying the
                // flag and the callback to AppHandler.post.
                AppHandler.post(OooO0OO_2(enabled, target as InitTracker.Callback))
                return Unit
            }
            4 ->
            {
                val inputList = arg as List<*>
                val entryState = target as EntryState
                val activity = entryState.activity
                val supportFragmentManager: FragmentManager? = activity?.supportFragmentManager
                // With a non-empty list and a fragment manager, the picker sheet is built and
                // passed to AppReviewUtil.checkRemoteRate. An empty list or a null activity
                // instead records an action and sends LAUNCH_INPUT_PICKER to the current device.
                if(!inputList.isEmpty() && supportFragmentManager != null)
                {
                    AppReviewUtil.checkRemoteRate(SelectDeviceBottomSheet(inputList, supportFragmentManager, 0, entryState))
                }
                else
                {
                    ActionCounter.record()
                    val device = DeviceItem.current()
                    // When there is no current device, this path ends after recording the action
                    // and sends no command.
                    if(device != null)
                    {
                        InputActionController.dispatchAction(device.deviceId, InputCommands.InputSource.LAUNCH_INPUT_PICKER, null)
                    }
                }
                return Unit
            }
            5 ->
            {
                val json = arg as OooO0oO_2
                // Case 5 returns the first PaywallType whose key equals the parsed type name. A
                // null name, or a name that matches no entry, gives null; if two entries shared a
                // key, the earlier one in entries order would win.
                val typeName = (target as PaywallParser).typeName(json)
                if(typeName != null)
                {
                    for(type in PaywallType.entries)
                    {
                        if(type.key == typeName) return type
                    }
                    return null
                }
                return null
            }
            6 ->
            {
                (target as () -> Any?).invoke()
                return Unit
            }
            7 ->
            {
                val view = arg as NativeAdContainer
                // Case 7 leaves the container untouched when no native ad was captured.
                val nativeAd = target as NativeAdItem?
                if(nativeAd != null) view.setNativeAd(nativeAd)
                return Unit
            }
            8 ->
            {
                (target as NativeAdClickHandler).handleClick()
                return Unit
            }
            9 ->
            {
                // Case 9 ignores null events and passes every other event to the holder.
                val event = arg as Events.Event?
                if(event != null) (target as EntrySelectionHolder).onChanged(event)
                return Unit
            }
            10 ->
            {
                val subscribed = arg as Boolean
                // Case 10 opens the subscribe screen from the main activity only when the flag is
                // false, and passes true as the second argument.
                if(!subscribed) SubscribeActivity.start(target as MainActivity, true)
                return Unit
            }
            // Cases 11 to 15 only cast the target and the argument and return the helper's result
            // unchanged.
            11 -> return qd.a(target as qd, arg as Throwable)
            12 -> return w0.a(target as w0, arg as Boolean)
            13 -> return Ff.b(target as Ff, arg as Boolean)
            14 -> return Up.a(target as View, arg as Mj)
            15 -> return l1.a(target as n1, arg as X)
            16 ->
            {
                val builder = arg as ClassSerialDescriptorBuilder
                // Case 16 describes a polymorphic value as two elements: a type element, then a
                // value element. The value element's name embeds the base class's simple name, so
                // a base named Shape yields kotlinx.serialization.Polymorphic<Shape> of kind OPEN.
                ClassSerialDescriptorBuilder.element(builder, "type", o00000oo_2.descriptor)
                val holder = target as PolymorphicHolder
                ClassSerialDescriptorBuilder.element(builder, "value",
                    SerialDescriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + holder.base.simpleName + ">",
                        PolymorphicKind.OPEN))
                // The holder's annotations become the annotations of the class descriptor being
                // built.
                builder.annotations = holder.annotations
                return Unit
            }
            else ->
            {
                (target as Ref.ObjectRef<Any?>).element = arg
                // Every index above 16 lands in this else branch, which has already stored arg
                // into the ObjectRef's element.
                return Unit
            }
        }
    }
}
