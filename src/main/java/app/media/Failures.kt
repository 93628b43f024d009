/*
 * Throws argument, state and index exceptions carrying the given message; the fail variants return
 * Nothing so code after them counts as unreachable, while the throw variants and
 * failIndexOutOfBounds return Unit.
 */
package app.media

object Failures {
    @JvmStatic
    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun failIllegalArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun failIllegalState(message: String): Nothing {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun failIndexOutOfBounds(message: String) {
        throw IndexOutOfBoundsException(message)
    }
}
