package app.dispatch5

import app.dispatch6.AnnotatedText

class ReferenceHolder(val initial: AnnotatedText) {
    /**
     * Starts as initial and may be replaced; initial keeps the first value.
     */
    var current: AnnotatedText = initial
}
