/*
 * Base for read-only collections that derive size and emptiness from a subclass-supplied count and
 * answer membership by iterating.
 */
package collection

abstract class ReadOnlyCollection<E> internal constructor() : Collection<E> {
    final override val size: Int get() = count()

    override fun isEmpty(): Boolean = count() == 0

    override operator fun contains(element: E): Boolean {
        if (this.isEmpty()) return false
        return this.any { it == element }
    }

    override fun containsAll(elements: Collection<E>): Boolean =
        elements.all { it in this }

    abstract fun count(): Int

    /**
     * An element that is the collection itself prints as "(this)", which avoids endless recursion.
     */
    final override fun toString(): String =
        joinToString(prefix = "[", postfix = "]", transform = { if (it === this) "(this)" else it.toString() })
}
