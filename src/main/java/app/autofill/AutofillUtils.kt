/*
 * Wraps ViewStructure and AutofillValue platform calls in Kotlin helpers for type checks, reading
 * text, making text values and adding child nodes.
 */
package app.autofill

import android.view.ViewStructure
import android.view.autofill.AutofillValue

// Adds one child slot and returns the index of the new child.
fun ViewStructure.addOneChild(): Int = addChildCount(1)

fun AutofillValue.isDateValue(): Boolean = isDate()

fun AutofillValue.isListValue(): Boolean = isList()

fun AutofillValue.isTextValue(): Boolean = isText()

fun AutofillValue.isToggleValue(): Boolean = isToggle()

/**
 * Pass an index returned by addOneChild so the slot already exists.
 */
fun ViewStructure.newChildStructure(index: Int): ViewStructure = newChild(index)

/**
 * Call only after isTextValue returns true.
 */
fun AutofillValue.textValue(): CharSequence? = getTextValue()

fun createAutofillTextValue(text: String): AutofillValue = AutofillValue.forText(text)
