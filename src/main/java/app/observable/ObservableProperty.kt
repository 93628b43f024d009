package app.observable

import kotlin.reflect.KProperty

/**
 * Base class for property delegates that keep a value and get notified about changes.
 *
 * The delegate is responsible for:
 * - storing the current value
 * - validating writes via [beforeChange]
 * - reacting to successful changes via [afterChange]
 */
abstract class ObservableProperty<V : Any>(initialValue: V) {

    /**
     * Current cached value.
     */
    private var value: V = initialValue

    /**
     * Reads the current property value.
     *
     * @return current value
     */
    open operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    /**
     * Writes a new property value.
     *
     * This method first calls [beforeChange]. If change is allowed:
     * - updates internal value
     * - triggers [afterChange]
     *
     * @param value new value
     */
    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the check, so both callbacks get the same previous value.
        val oldValue = this.value

        // A rejected write leaves the value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) return
        // An equal value is still stored and reported unless beforeChange rejects it.
        this.value = value
        // Runs after the store, so reading the property inside afterChange already returns
        // newValue.
        afterChange(property, oldValue, value)
    }

    /**
     * Called before a property change attempt.
     *
     * @return `true` to allow change, `false` to reject.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * Called after a property value has been changed.
     */
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
    override fun toString(): String = "ObservableProperty(value=$value)"
}
