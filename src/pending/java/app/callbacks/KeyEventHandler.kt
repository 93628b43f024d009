/*
 * Turns a raw Android key event into either inserted text or an editing command applied to the
 * ComponentState held as this function reference's receiver, and returns whether the event was
 * handled. A key-down carrying a printable character is resolved first, with a dead-key accent
 * kept in the registry between events, and the text is published only while mirroring is active.
 * Other events whose type code is 2 are mapped through three ordered tables of modifier and key
 * combinations to a KeyCommand. A found command runs against a fresh EditState, and onValueChange
 * is called only when text or selection changed.
 */
package app.callbacks

import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.frame.TextInsertResult
import app.input.KeyEventWrapper
import app.input.KeyEvents
import app.input.Keys
import app.keys.NativeKeys
import app.remote.lambda.EditState
import app.text.TextRanges
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * All six arguments go unchanged to FunctionReferenceImpl; the receiver given here is read back in
 * invoke and must be a ComponentState, or every call throws ClassCastException.
 */
class KeyEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val keyEvent = (p1 as KeyEventWrapper).event
        val pendingDiffer = this.receiver as ComponentState
        val register: TextInsertResult? = when {
            // Keys with no character report unicodeChar 0, which counts as an ISO control code, so
            // arrows and similar keys skip this branch; a dead key's value has the
            // COMBINING_ACCENT bit set, which makes it negative, so it is not a control code and
            // does reach it.
            keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar) -> {
                val composition = pendingDiffer.registry
                val unicodeChar = keyEvent.unicodeChar
                val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                    // dead key: keep the accent until the next character arrives
                    composition.deadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                    null
                } else {
                    val pendingDeadChar = composition.deadChar
                    if (pendingDeadChar != null) {
                        composition.deadChar = null
                        // getDeadChar returns 0 when the accent and the character have no combined
                        // form; the plain character is then used and the accent is dropped, while
                        // a valid pair such as an acute accent then e yields é.
                        KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar)
                            .let { if (it == 0) null else it } ?: unicodeChar
                    } else unicodeChar
                }
                if (codePoint != null) {
                    // appendCodePoint writes a surrogate pair for code points above U+FFFF, so the
                    // inserted string can be two chars long.
                    val summation = StringBuilder().apply { appendCodePoint(codePoint) }.toString()
                    TextInsertResult(summation, 1)
                } else {
                    null
                }
            }
            else -> null
        }
        val pendingStroke = pendingDiffer.pending
        val isMirrorActive = pendingDiffer.mirrorActive
        return when {
            // With mirroring inactive the character is not published and false is returned; no
            // command lookup is tried for it.
            register != null -> if (isMirrorActive) {
                pendingDiffer.publishSystem(listOf(register))
                pendingStroke.cachedValue = null
                true
            } else false
            // Only events whose KeyEvents.type is 2 go on to the command lookup; every other type
            // is reported unhandled.
            KeyEvents.type(keyEvent) != 2 -> false
            else -> {
                // Three tables are tried in order and the first non-null command wins. Within each
                // when only the first matching modifier branch is checked, so Ctrl+Shift+Delete
                // enters the Shift+Ctrl branch of the second table, finds no arrow, and gets null
                // rather than DELETE_NEXT_WORD.
                val command = when {
                    // Shift+Alt must be tested before Alt alone, since the Alt branch would also
                    // match while Shift is held.
                    keyEvent.isShiftPressed && keyEvent.isAltPressed -> {
                        val key = NativeKeys.toKey(keyEvent.keyCode)
                        when {
                            Keys.equal(key, MappedKeys.DirectionLeft) -> KeyCommand.SELECT_LINE_LEFT
                            Keys.equal(key, MappedKeys.DirectionRight) -> KeyCommand.SELECT_LINE_RIGHT
                            Keys.equal(key, MappedKeys.DirectionUp) -> KeyCommand.SELECT_HOME
                            Keys.equal(key, MappedKeys.DirectionDown) -> KeyCommand.SELECT_END
                            else -> null
                        }
                    }
                    keyEvent.isAltPressed -> {
                        val key = NativeKeys.toKey(keyEvent.keyCode)
                        when {
                            Keys.equal(key, MappedKeys.DirectionLeft) -> KeyCommand.LINE_LEFT
                            Keys.equal(key, MappedKeys.DirectionRight) -> KeyCommand.LINE_RIGHT
                            Keys.equal(key, MappedKeys.DirectionUp) -> KeyCommand.HOME
                            Keys.equal(key, MappedKeys.DirectionDown) -> KeyCommand.END
                            else -> null
                        }
                    }
                    else -> null
                } ?: when {
                    // Reached when the first table gives null, e.g. Alt+Backspace: the Alt branch
                    // above finds no arrow, then this table's Alt branch maps it to
                    // DELETE_FROM_LINE_START.
                    keyEvent.isShiftPressed && keyEvent.isCtrlPressed -> {
                        val key = NativeKeys.toKey(keyEvent.keyCode)
                        when {
                            Keys.equal(key, MappedKeys.DirectionLeft) -> KeyCommand.SELECT_LEFT_WORD
                            Keys.equal(key, MappedKeys.DirectionRight) -> KeyCommand.SELECT_RIGHT_WORD
                            Keys.equal(key, MappedKeys.DirectionUp) -> KeyCommand.SELECT_PREV_PARAGRAPH
                            Keys.equal(key, MappedKeys.DirectionDown) -> KeyCommand.SELECT_NEXT_PARAGRAPH
                            else -> null
                        }
                    }
                    keyEvent.isCtrlPressed -> {
                        val key = NativeKeys.toKey(keyEvent.keyCode)
                        when {
                            Keys.equal(key, MappedKeys.DirectionLeft) -> KeyCommand.LEFT_WORD
                            Keys.equal(key, MappedKeys.DirectionRight) -> KeyCommand.RIGHT_WORD
                            Keys.equal(key, MappedKeys.DirectionUp) -> KeyCommand.PREV_PARAGRAPH
                            Keys.equal(key, MappedKeys.DirectionDown) -> KeyCommand.NEXT_PARAGRAPH
                            // Ctrl+H gives the same command as a plain Backspace.
                            Keys.equal(key, MappedKeys.H) -> KeyCommand.DELETE_PREV_CHAR
                            Keys.equal(key, MappedKeys.Delete) -> KeyCommand.DELETE_NEXT_WORD
                            Keys.equal(key, MappedKeys.Backspace) -> KeyCommand.DELETE_PREV_WORD
                            Keys.equal(key, MappedKeys.Backslash) -> KeyCommand.DESELECT
                            else -> null
                        }
                    }
                    keyEvent.isShiftPressed -> {
                        val key = NativeKeys.toKey(keyEvent.keyCode)
                        when {
                            Keys.equal(key, MappedKeys.Home) -> KeyCommand.SELECT_LINE_START
                            Keys.equal(key, MappedKeys.End) -> KeyCommand.SELECT_LINE_END
                            else -> null
                        }
                    }
                    keyEvent.isAltPressed -> {
                        val key = NativeKeys.toKey(keyEvent.keyCode)
                        when {
                            Keys.equal(key, MappedKeys.Backspace) -> KeyCommand.DELETE_FROM_LINE_START
                            Keys.equal(key, MappedKeys.Delete) -> KeyCommand.DELETE_TO_LINE_END
                            else -> null
                        }
                    }
                    else -> null
                } ?: run {
                    // Ctrl+Shift+Z arrives here because the second table's Shift+Ctrl branch knows
                    // only arrows, and it becomes REDO.
                    if (keyEvent.isCtrlPressed && keyEvent.isShiftPressed) {
                        val keyCode = NativeKeys.toKey(keyEvent.keyCode)
                        if (Keys.equal(keyCode, MappedKeys.Z)) KeyCommand.REDO else null
                    } else if (keyEvent.isCtrlPressed) {
                        // Ctrl shortcuts look the key up with KeyEvents.key, while every other
                        // lookup here converts the raw keyCode with NativeKeys.toKey.
                        val key = KeyEvents.key(keyEvent)
                        when {
                            Keys.equal(key, MappedKeys.C) || Keys.equal(key, MappedKeys.Insert) -> KeyCommand.COPY
                            Keys.equal(key, MappedKeys.V) -> KeyCommand.PASTE
                            Keys.equal(key, MappedKeys.X) -> KeyCommand.CUT
                            Keys.equal(key, MappedKeys.A) -> KeyCommand.SELECT_ALL
                            Keys.equal(key, MappedKeys.Y) -> KeyCommand.REDO
                            Keys.equal(key, MappedKeys.Z) -> KeyCommand.UNDO
                            else -> null
                        }
                    } else if (!keyEvent.isCtrlPressed) {
                        if (keyEvent.isShiftPressed) {
                            val key = NativeKeys.toKey(keyEvent.keyCode)
                            when {
                                Keys.equal(key, MappedKeys.DirectionLeft) -> KeyCommand.SELECT_LEFT_CHAR
                                Keys.equal(key, MappedKeys.DirectionRight) -> KeyCommand.SELECT_RIGHT_CHAR
                                Keys.equal(key, MappedKeys.DirectionUp) -> KeyCommand.SELECT_UP
                                Keys.equal(key, MappedKeys.DirectionDown) -> KeyCommand.SELECT_DOWN
                                Keys.equal(key, MappedKeys.PageUp) -> KeyCommand.SELECT_PAGE_UP
                                Keys.equal(key, MappedKeys.PageDown) -> KeyCommand.SELECT_PAGE_DOWN
                                Keys.equal(key, MappedKeys.Home) -> KeyCommand.SELECT_LINE_START
                                Keys.equal(key, MappedKeys.End) -> KeyCommand.SELECT_LINE_END
                                Keys.equal(key, MappedKeys.Insert) -> KeyCommand.PASTE
                                else -> null
                            }
                        } else {
                            // This branch does not look at Alt, so Alt with a key not claimed by
                            // the earlier tables, such as Alt+Enter, is handled as the unmodified
                            // key and gives NEW_LINE.
                            val key = NativeKeys.toKey(keyEvent.keyCode)
                            when {
                                Keys.equal(key, MappedKeys.DirectionLeft) -> KeyCommand.LEFT_CHAR
                                Keys.equal(key, MappedKeys.DirectionRight) -> KeyCommand.RIGHT_CHAR
                                Keys.equal(key, MappedKeys.DirectionUp) -> KeyCommand.UP
                                Keys.equal(key, MappedKeys.DirectionDown) -> KeyCommand.DOWN
                                Keys.equal(key, MappedKeys.DirectionCenter) -> KeyCommand.CENTER
                                Keys.equal(key, MappedKeys.PageUp) -> KeyCommand.PAGE_UP
                                Keys.equal(key, MappedKeys.PageDown) -> KeyCommand.PAGE_DOWN
                                Keys.equal(key, MappedKeys.Home) -> KeyCommand.LINE_START
                                Keys.equal(key, MappedKeys.End) -> KeyCommand.LINE_END
                                Keys.equal(key, MappedKeys.Enter) || Keys.equal(key, MappedKeys.NumPadEnter) -> KeyCommand.NEW_LINE
                                Keys.equal(key, MappedKeys.Backspace) -> KeyCommand.DELETE_PREV_CHAR
                                Keys.equal(key, MappedKeys.Delete) -> KeyCommand.DELETE_NEXT_CHAR
                                Keys.equal(key, MappedKeys.Paste) -> KeyCommand.PASTE
                                Keys.equal(key, MappedKeys.Cut) -> KeyCommand.CUT
                                Keys.equal(key, MappedKeys.Copy) -> KeyCommand.COPY
                                Keys.equal(key, MappedKeys.Tab) -> KeyCommand.TAB
                                else -> null
                            }
                        }
                    } else {
                        null
                    }
                }
                // Commands marked repeatable run only while mirroring is active, others run
                // regardless; a null command, or a repeatable one with mirroring off, returns
                // false.
                if (command != null && (!command.repeatable || isMirrorActive)) {
                    // The action receives this ref, and whatever value it holds after the action
                    // runs is returned as the handled flag.
                    val diffState = Ref.BooleanRef()
                    diffState.element = true
                    val action = KeyCommandAction(command, pendingDiffer, 0, diffState)
                    val layoutResult = pendingDiffer.state.layoutResult()
                    val value = pendingDiffer.value
                    val mapping = pendingDiffer.mapping
                    val encoded = EditState(value, mapping, layoutResult, pendingStroke)
                    // The action edits this EditState, built from the current value, mapping,
                    // layout result and pending stroke, rather than the ComponentState's value
                    // itself.
                    action.invoke(encoded)
                    // Comparing the edited state with the original lets a command that leaves text
                    // and cursor as they were skip onValueChange; copy keeps the value's other
                    // properties and replaces only text and selection.
                    if (!TextRanges.areEqual(encoded.cursorOffset, value.selection) || encoded.text != value.text) {
                        val selection = encoded.cursorOffset
                        pendingDiffer.onValueChange(value.copy(encoded.text, selection))
                    }
                    // Set after every executed command, whether or not it changed anything;
                    // nothing happens when there is no snapshot.
                    pendingDiffer.snapshot?.message = true
                    diffState.element
                } else false
            }
        }
    }
}
