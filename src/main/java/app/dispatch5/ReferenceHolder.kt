/*
 * Keeps a fixed starting text next to a replaceable current text, which begins equal to it.
 */
package app.dispatch5

import androidx.compose.ui.text.AnnotatedString

class ReferenceHolder(val initial: AnnotatedString) {
    var current: AnnotatedString = initial
}
