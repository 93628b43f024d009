/*
 * Holds an enabled flag, one handler taking a string and arguments, and one event listener, each
 * set through the EventSink setters; only the flag is read back, through isEnabled.
 */
package app.events3

internal class EventSinkImpl : EventSink {

    private var primary: Handler1? = null
    /**
     * Starts false, so isEnabled reports false until setEnabled(true) is called.
     */
    private var enabled = false
    private var secondary: Handler1? = null
    private var tertiary: Handler1? = null
    private var quaternary: Handler1? = null
    private var quinary: Handler1? = null
    private var senary: Handler1? = null
    private var septenary: Handler1? = null
    private var octonary: Handler1? = null

    private var handler: ((String, Array<out Any>) -> Unit)? = null
    private var listener: ObservableEventFactory.EventListener? = null

    /**
     * Replaces any earlier listener, so only the latest one is kept.
     */
    override fun setListener(listener: ObservableEventFactory.EventListener) {
        this.listener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setHandler(handler: (String, Array<out Any>) -> Unit) {
        this.handler = handler
    }

    override fun isEnabled() = enabled
}
