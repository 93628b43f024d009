/*
 * Property delegate whose source slot holds either a change listener or a name string, depending
 * on the constructor. Reads and writes lock on the instance. setValue stores the value and then
 * calls the listener inside that lock, so a concurrent read waits until the listener returns.
 */
package settings.property

import app.config.ConfigurationToken
import com.google.android.gms.internal.measurement.zzo
import com.google.android.gms.measurement.internal.zzht
import java.io.Serializable
import java.util.Date
import java.util.Objects
import kotlin.reflect.KProperty

class ObservableValueDelegate : ConfigurationToken, zzo {
    @JvmField
    val source: Serializable?

    @JvmField
    var value: Any?

    constructor(listener: ((Any?) -> Unit)?, initialValue: Any?) {
        this.source = listener as Serializable?
        this.value = initialValue
    }

    constructor(entry: zzht, s: String) {
        this.source = s
        Objects.requireNonNull(entry)
        this.value = entry
    }

    /**
     * Rejects a null JSON string with NullPointerException before any field is set.
     */
    constructor(s: String?, date: Date?) {
        if (s == null) {
            throw NullPointerException("The JSON may not be null.")
        }
        this.source = s
        this.value = date
    }

    constructor(initialValue: Any?) : this(null, initialValue)

    fun getName(): String? {
        return source as String?
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): Any? = synchronized(this) {
        value
    }

    /**
     * Needs a listener or a null source. A String source from the other constructors fails the
     * function cast.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        synchronized(this) {
            this.value = value
            (source as ((Any?) -> Unit)?)?.invoke(value)
        }
    }
}
