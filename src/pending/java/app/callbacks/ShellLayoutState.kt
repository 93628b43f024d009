package app.callbacks

import app.graphics.PathProvider
import app.measure.FontSpec
import app.measure.MeasureScope
import app.text.TextStyle

class ShellLayoutState {
    var measurer: MeasureScope? = null
    var animator: FontSpec? = null
    var scrollState: PathProvider.Path? = null
    var layout: TextStyle? = null
    /**
     * Packed size read by RemoteContentLambda mode 0: width in the high 32 bits, height in the low
     * 32 bits.
     */
    var tracker: Long = 0L
    var route: Any? = null
}
