/*
 * Dispatches one argument to one of many small conversions chosen by kind. Kinds 7 to 14 cast the
 * argument and return the result of a static call. Kind 15 looks up a kotlinx serializer for a
 * class, and kind 1 computes a backspace edit. The fallback fills a JSON element descriptor. An
 * argument of the wrong type throws ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.functions

import app.callbacks.DefaultObjectFactory
import app.callbacks.EmojiSupport
import android.content.Context
import androidx.compose.material3.internal.ParentSemanticsNode
import choices.ChoiceFunction
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.webmirror.MirrorFunction
import com.chartboost.sdk.impl.b9
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.kd
import com.chartboost.sdk.impl.nd
import com.chartboost.sdk.impl.v2
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.y7
import com.chartboost.sdk.impl.yb
import com.inmobi.media.Ll
import com.inmobi.media.f3
import com.inmobi.media.hj
import editing.DeleteAroundCursorCommand
import handlers.SwitchFunction
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.isInterface
import lambdas.SelectorFunction
import nodes.NodeUtils
import serialization.DeferredDescriptor
import shared.Outcome
import textinput.EditorValue
import textstate.TextMarkers
import java.io.InputStream
import kotlin.reflect.KClass

class DispatchingFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            6 -> {
                return Unit
            }
            15 -> {
                p as KClass<Any>
                val od = p.compiledSerializerImpl()
                // Tries the compiled serializer, then a built-in one, then a PolymorphicSerializer
                // for interfaces; a concrete class with none of these yields null.
                return od ?: p.builtinSerializerOrNull() ?: if (p.isInterface()) {
                    PolymorphicSerializer(p)
                } else {
                    null
                }
            }
            14 -> return hj.a(p as f3)
            13 -> return Ll.a(p as Outcome)
            12 -> return yb.j(p as vb)
            11 -> return y7.a(p as Context)
            10 -> return v2.a(p as InputStream)
            9 -> return nd.a(p as j2)
            8 -> return kd.a(p as Context)
            7 -> return b9.b(p as Context)
            5 -> {
                return Unit
            }
            4 -> {
                p as CastFragment.CastOption
                return p.type.name
            }
            3 -> {
                p as ParentSemanticsNode
                // Clears the flag, then marks the owning layout node's semantics invalid; this
                // branch always returns false.
                p.o000oOoO = false
                NodeUtils.requireLayoutNode(p).invalidateSemantics()
                return false
            }
            2 -> {
                return Unit
            }
            1 -> {
                p as EditorValue
                val text = p.content.text
                val selection = p.selection
                // only read; the value is unused
                TextMarkers.DEFAULT_MARKER
                // the selection end sits in the low 32 bits
                val end = (selection and 0xffffffffL).toInt()
                // Finds where the character before the cursor starts. With emoji support loaded,
                // it uses the start of an emoji ending there; otherwise it steps one code point
                // back. At offset 0 there is nothing before the cursor.
                val precedingOffset = if (end > 0) {
                    val emojiCompat = EmojiSupport.loadedEmojiCompat()
                    if (emojiCompat == null) {
                        Character.offsetByCodePoints(text, end, -1)
                    } else {
                        val emojiStart = emojiCompat.getEmojiStart(text, end - 1)
                        if (emojiStart < 0) {
                            Character.offsetByCodePoints(text, end, -1)
                        } else {
                            emojiStart
                        }
                    }
                } else {
                    -1
                }
                return if (precedingOffset != -1) {
                    // Deletes end minus precedingOffset units before the cursor and none after.
                    // For "ab" with end 2 this gives (1, 0). For "a" followed by a surrogate-pair
                    // character with end 3, with no emoji match, stepping one code point back
                    // lands at 1, giving (2, 0).
                    DeleteAroundCursorCommand((p.selection and 0xffffffffL).toInt() - precedingOffset, 0)
                } else {
                    // A cursor at the start of the text produces no command.
                    null
                }
            }
            0 -> {
                return Unit
            }
            else -> {
                p as ClassSerialDescriptorBuilder
                // Element order fixes each element's index in the descriptor, so reordering these
                // calls changes the indices.
                p.element("JsonPrimitive", DeferredDescriptor(SelectorFunction(11)))
                p.element("JsonNull", DeferredDescriptor(MirrorFunction(10)))
                p.element("JsonLiteral", DeferredDescriptor(SwitchFunction(19)))
                p.element("JsonObject", DeferredDescriptor(DefaultObjectFactory(13)))
                p.element("JsonArray", DeferredDescriptor(ChoiceFunction(21)))
                return Unit
            }
        }
    }
}
