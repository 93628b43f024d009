/*
 * Holds the editing state of one view's text input and turns it into an EditorInfo when an input
 * connection is requested. createInputConnection reads textFieldValue and imeOptions once per call
 * and translates action, hint locales, keyboard type, multi-line, capitalization, autocorrect,
 * selection and stylus handwriting into outAttrs. It then builds an InputConnectionImpl from the
 * same value together with editorState, textInputAdapter and compositionState. Each created
 * connection is kept only through a weak reference in activeConnections. Later changes to these
 * fields are not pushed into an EditorInfo that was already filled.
 */
package app.crypto.serialization2

import android.graphics.Rect
import android.os.Bundle
import android.os.LocaleList
import android.text.InputType
import android.view.View
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import androidx.emoji2.text.EmojiCompat
import app.callbacks.SelectionState
import app.cast.compose.TextRange
import app.cast.dispatch.CallbackLambda
import app.cast.dispatch.ProbeInvoker
import app.compat.BuildCheck
import app.composition.CompositionState
import app.frame.DrawScope
import app.frame.EditCommand
import app.frame.ImeOptions
import app.frame.StateUpdate
import app.functions.ThunkDispatcher2
import app.inputmethod.EditorInfoHelper
import app.locale.LocaleSource
import app.remote.lambda.TextInputAdapter
import app.stylus.StylusHandwriting
import app.util.ClassLists
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

class InputSession(
    val view: View,
    host: InputHost.Binding.Owner,
    val inputCallbacks: InputCallbacks
) {
    /**
     * Starts as empty text with a TextRange.Zero selection; createInputConnection reads it both
     * for outAttrs and for the new connection.
     */
    var textFieldValue: DrawScope = DrawScope("", TextRange.Zero, 4)
    var imeOptions: ImeOptions = ImeOptions.Default
    var onEditCommands: (List<EditCommand>) -> Unit = ProbeInvoker(3) as (List<EditCommand>) -> Unit
    var onStateUpdate: (StateUpdate) -> Unit = CallbackLambda(4) as (StateUpdate) -> Unit

    var editorState: SelectionState? = null
    var textInputAdapter: TextInputAdapter? = null

    /**
     * Entries are weak, so the garbage collector may clear them; anyone reading the list must
     * treat get() returning null as a dead connection.
     */
    val activeConnections = ArrayList<WeakReference<InputConnectionImpl>>()
    var compositionState: CompositionState? = null
    val inputSessionHelper = InputSessionHelper(host, inputCallbacks)
    var cursorRect: Rect? = null
    val lazyFlow: Any = dramerex.OooO0oo_2.OooOOOo(LazyThreadSafetyMode.NONE, ThunkDispatcher2(2, this))

    /**
     * Fills [outAttrs] from the current IME options and text value and registers a new connection.
     */
    fun createInputConnection(outAttrs: EditorInfo): InputConnectionImpl {
        val value: DrawScope = textFieldValue
        val text: String = value.annotatedString.text
        val options: ImeOptions = imeOptions
        val imeAction: Int = options.imeAction
        val singleLine: Boolean = options.singleLine
        // Worked mapping: imeAction 1 gives 6 for a single-line field and 0 otherwise; 0, 2, 3, 4,
        // 5, 6 and 7 give 1, 2, 3, 4, 7, 5 and 6; any other value throws IllegalStateException
        // before outAttrs is touched.
        val actionId: Int = if (imeAction == 1) {
            if (singleLine) 6 else 0
        } else if (imeAction == 0) {
            1
        } else if (imeAction == 2) {
            2
        } else if (imeAction == 6) {
            5
        } else if (imeAction == 5) {
            7
        } else if (imeAction == 3) {
            3
        } else if (imeAction == 4) {
            4
        } else {
            if (imeAction != 7) {
                throw IllegalStateException("invalid ImeAction")
            }
            6
        }
        outAttrs.imeOptions = actionId
        val hintLocales: LocaleSource = options.hintLocales
        // An Empty source clears the hint locales; otherwise each item's locale is passed to
        // LocaleList in the source's order.
        if (hintLocales == LocaleSource.Empty) {
            outAttrs.hintLocales = null
        } else {
            val locales = hintLocales.localeItems.map { it.locale }
            outAttrs.hintLocales = LocaleList(*locales.toTypedArray())
        }
        val keyboardType: Int = options.keyboardType
        // Keyboard types 1 to 9 are accepted and anything else throws IllegalStateException; type
        // 2 also ORs IME_FLAG_FORCE_ASCII into the imeOptions set just above, so the action chosen
        // earlier is kept.
        outAttrs.inputType = when (keyboardType) {
            1 -> InputType.TYPE_CLASS_TEXT
            2 -> {
                outAttrs.imeOptions =
                    outAttrs.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII
                InputType.TYPE_CLASS_TEXT
            }

            3 -> InputType.TYPE_CLASS_NUMBER
            4 -> InputType.TYPE_CLASS_PHONE
            5 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            6 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            7 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            8 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            9 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> error("Invalid Keyboard Type")
        }
        // A multi-line field whose input type has the TYPE_CLASS_TEXT bit gets the multi-line
        // flag; with imeAction 1 it is also marked IME_FLAG_NO_ENTER_ACTION so the enter key is
        // not turned into an action.
        if (!singleLine) {
            if (outAttrs.inputType and InputType.TYPE_CLASS_TEXT == InputType.TYPE_CLASS_TEXT) {
                outAttrs.inputType =
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                if (imeAction == 1) {
                    outAttrs.imeOptions =
                        outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
                }
            }
        }
        if (outAttrs.inputType and InputType.TYPE_CLASS_TEXT == InputType.TYPE_CLASS_TEXT) {
            // Capitalization 1, 2 and 3 add the characters, words and sentences flags; any other
            // value adds none.
            when (options.capitalization) {
                1 -> outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                2 -> outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                3 -> outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }
            // Autocorrect is only added under the same text-bit check, so for example keyboard
            // type 3 never gets it.
            if (options.autoCorrect) {
                outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            }
        }
        // Selection is packed as start in the high and end in the low 32 bits.
        val selection: Long = value.selection
        outAttrs.initialSelStart = (selection shr 32).toInt()
        outAttrs.initialSelEnd = (selection and 0xffffffffL).toInt()
        EditorInfoHelper.setInitialText(outAttrs, text)
        // ORed in last, so it is added on top of every flag the earlier steps set and is present
        // on every path.
        outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
        // Keyboard types 7 and 8 map to the password variations above, so handwriting is never
        // enabled for password fields.
        if (StylusHandwriting.enabled && keyboardType != 7 && keyboardType != 8) {
            if (BuildCheck.isHandwritingApiAvailable()) {
                EditorInfoHelper.HandwritingApi.setStylusHandwritingEnabled(outAttrs, true)
            }
            // The extras bundle is created when absent, so the compat flag is written whichever
            // branch runs.
            val bundle = outAttrs.extras ?: Bundle().also { outAttrs.extras = it }
            bundle.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", true)
            outAttrs.setSupportedHandwritingGestures(
                ClassLists.toList(
                    arrayOf(
                        SelectGesture::class.java,
                        DeleteGesture::class.java,
                        SelectRangeGesture::class.java,
                        DeleteRangeGesture::class.java,
                        JoinOrSplitGesture::class.java,
                        InsertGesture::class.java,
                        RemoveSpaceGesture::class.java
                    )
                )
            )
            // Previews are offered for four of the seven supported gestures.
            outAttrs.setSupportedHandwritingGesturePreviews(
                setOf(
                    SelectGesture::class.java,
                    DeleteGesture::class.java,
                    SelectRangeGesture::class.java,
                    DeleteRangeGesture::class.java
                )
            )
        } else {
            // Both the platform setting and the compat extra are set to false, so readers of
            // either see the same value.
            if (BuildCheck.isHandwritingApiAvailable()) {
                EditorInfoHelper.HandwritingApi.setStylusHandwritingEnabled(outAttrs, false)
            }
            val bundle = outAttrs.extras ?: Bundle().also { outAttrs.extras = it }
            bundle.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", false)
        }
        // EmojiCompat.get() fails when no instance is configured, so the check must come first.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(outAttrs)
        }

        val currentValue: DrawScope = textFieldValue
        val autoCorrect: Boolean = imeOptions.autoCorrect
        val connectionCallback = object {}
        val connectionImpl = InputConnectionImpl(
            currentValue, connectionCallback, autoCorrect, editorState, textInputAdapter, compositionState
        )

        // Registered only weakly, so this list does not keep the returned connection alive.
        activeConnections.add(WeakReference(connectionImpl))
        return connectionImpl
    }
}
