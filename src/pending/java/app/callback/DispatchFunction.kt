/*
 * Packs many small callbacks into one Function1: each instance fixes an opcode and a target, and
 * invoke picks a branch by opcode, casts the target and the argument to the types that branch
 * expects, and returns that branch's result. A mismatched target or argument type fails with a
 * cast exception when invoke runs, not at construction. Branches that only act return Unit, the
 * text branch returns true, and the rest return a computed value or a helper's result. The text
 * branch keeps a TextNode's substitution and its layout cache in step with new text, then
 * invalidates the node.
 */
package app.callback

import android.content.Context
import android.view.View
import androidx.compose.ui.layout.Placeable
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.chartboost.sdk.impl.qd
import com.chartboost.sdk.impl.w0
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.Mj
import com.inmobi.media.N4
import com.inmobi.media.Up
import com.inmobi.media.Zi
import app.ui.DisconnectDeviceDialog
import app.dispatch6.AnnotatedText
import app.tutorial.TutorialAdLayout
import app.billing.RemoteConfig
import app.lifecycle.LifecycleEventState
import app.node.NodeInvalidation
import app.node.NodeTree
import app.text.TextLayoutCache
import app.text.TextNode
import kotlin.jvm.functions.Function1

class DispatchFunction(
    val opcode: Int,
    val target: Any,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val receiver = target
        // Opcodes 0 through 10 each have their own branch; every other value, negative ones
        // included, reaches the last branch.
        when (opcode) {
            0 -> {
                val f1 = p1 as Float
                // Reads the state's stored value as a function, applies it to the float and
                // narrows whatever Number comes back, so a Double result of 2.5 becomes 2.5f.
                return (((receiver as LifecycleEventState).value as Function1<Any?, Any?>).invoke(f1) as Number).toFloat()
            }
            1 -> {
                // Passes the receiver with zero offsets to OooOo00; the branch yields Unit rather
                // than a value.
                Placeable.OooO00o_2.OooOo00(p1 as Placeable.OooO00o_2, receiver as Placeable, 0, 0)
                return Unit
            }
            2 -> {
                val updatedText = (p1 as AnnotatedText).text
                val node = receiver as TextNode
                val substitution = node.substitution
                if (substitution != null) {
                    // Equal text leaves the substitution untouched, but the invalidations below
                    // still run.
                    if (updatedText != substitution.substitutedText) {
                        substitution.substitutedText = updatedText
                        val cache = substitution.layoutCache
                        // Without a cache only the text is stored; with one, the node's current
                        // parameters are copied in so the next layout uses them rather than the
                        // values captured when the cache was built.
                        if (cache != null) {
                            val style = node.style
                            val fontResolver = node.fontResolver
                            val overflow = node.overflow
                            val softWrap = node.softWrap
                            val maxLines = node.maxLines
                            val minLines = node.minLines
                            cache.text = updatedText
                            cache.style = style
                            cache.fontResolver = fontResolver
                            cache.overflow = overflow
                            cache.softWrap = softWrap
                            cache.maxLines = maxLines
                            cache.minLines = minLines
                            // shl and or are infix with equal precedence, so this is (bits shl 2)
                            // or 2; starting from 1 it gives 4 or 2 = 6.
                            cache.stateBits = cache.stateBits shl 2 or 2L
                            cache.markDirty()
                        }
                    }
                } else {
                    // First substitution keeps the node's original text beside the new text and
                    // builds a cache from the node's current parameters.
                    val newSubstitution = TextNode.Substitution(node.text, updatedText)
                    val newCache = TextLayoutCache(
                        updatedText,
                        node.style,
                        node.fontResolver,
                        node.overflow,
                        node.softWrap,
                        node.maxLines,
                        node.minLines,
                    )
                    // Copies density from the node's own layout cache so the substitute layout is
                    // measured at the same scale.
                    newCache.setDensity(node.layoutCache().density)
                    newSubstitution.layoutCache = newCache
                    node.substitution = newSubstitution
                }
                // Every path through this branch, changed text or not, invalidates content, layout
                // and draw in that order and reports true.
                NodeTree.ownerOf(node).invalidateContent()
                NodeTree.ownerOf(node).invalidateLayout()
                NodeInvalidation.invalidateDraw(node)
                return java.lang.Boolean.valueOf(true)
            }
            3 -> {
                p1 as View
                val dialog = receiver as DisconnectDeviceDialog
                dialog.dismiss()
                // Dismisses first, then runs the optional listener, so the listener sees an
                // already dismissed dialog.
                dialog.onDismiss?.invoke()
                return Unit
            }
            4 -> {
                // The Context is only type-checked; the layout's existing content view is
                // returned.
                p1 as Context
                val layout = receiver as TutorialAdLayout
                return layout.contentView
            }
            5 -> {
                val element = p1 as com.google.gson.OooO0oO_2
                (receiver as RemoteConfig).javaClass
                return RemoteConfig.fromJson(element)
            }
            6 -> {
                p1 as View
                (receiver as MiniPlayView).setActive(false)
                return Unit
            }
            7 -> {
                // This branch, the next three and the fallback only cast both values and return
                // the helper call's result unchanged.
                return qd.a(receiver as qd, p1 as Throwable)
            }
            8 -> {
                val booleanValue = p1 as Boolean
                return w0.a(receiver as w0, booleanValue)
            }
            9 -> {
                val nativeAd = p1 as InMobiNative
                return Hd.a(receiver as Hd, nativeAd)
            }
            10 -> {
                return Up.b(receiver as View, p1 as Mj)
            }
            else -> {
                val n4 = p1 as N4
                return Zi.a(receiver as Set<*>, n4)
            }
        }
    }
}
