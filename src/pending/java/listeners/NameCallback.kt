/*
 * Combines both name interfaces and makes validateName do nothing, so no name is rejected.
 */
package listeners

import naming.NameConsumer
import naming.NameReceiver

interface NameCallback : NameReceiver, NameConsumer {
    override fun validateName(name: String) = Unit
}
