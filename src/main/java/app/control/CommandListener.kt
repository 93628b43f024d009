/*
 * Base listener whose command-sent callback does nothing unless a subclass overrides it.
 */
package app.control

abstract class CommandListener {

    open fun onCommandSent(device: BrandDevice, command: Enum<*>?, value: Any?) {
    }

}
