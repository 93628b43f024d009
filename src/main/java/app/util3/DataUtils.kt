/*
 * Provides reflection helpers that reduce a Type to a raw Class, and three-way comparators.
 * compareObjects picks a branch from the left value's kind and recurses through compareLists and
 * compareMaps for nested collections. Collections are ordered first by size, then element by
 * element in iteration order. String helpers lowercase a leading letter and parse unsigned
 * numbers.
 */
package app.util3

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Extension to convert a Type to a Class (approximate)
 */
fun Type.toRawClass(): Class<*>? {
    // A plain Class is returned as is. A generic array becomes the array class of its raw
    // component. Every other Type becomes Object, so List<String>[] yields Object[].
    return when {
        this is Class<*> -> this
        this is java.lang.reflect.GenericArrayType -> {
            // Handle generic array types
            val componentType = this.genericComponentType.toRawClass()
            if (componentType != null) {
                // A zero-length array is created only to obtain the array Class for a runtime
                // component type.
                java.lang.reflect.Array.newInstance(componentType, 0).javaClass
            } else null
        }
        else -> Any::class.java
    }
}

/**
 * The result is always -1, 0 or 1 and is found without subtraction, so Int.MIN_VALUE against 1
 * still gives -1.
 */
fun compareInts(x: Int, y: Int): Int = if (x < y) -1 else if (y < x) 1 else 0

fun compareLongs(x: Long, y: Long): Int = if (x < y) -1 else if (y < x) 1 else 0

/**
 * The branch depends only on the left value; right is cast to the same kind, so both must be the
 * same kind and non-null. Comparable is tested first, so strings and numbers never reach the
 * toString fallback.
 */
fun compareObjects(left: Any, right: Any): Int {
    return when {
        left is Comparable<*> -> {
            val c = left as Comparable<Any>
            c.compareTo(right)
        }
        left is List<*> -> compareLists(left, right as List<Any?>)
        left is Map<*, *> -> compareMaps(left, right as Map<Any?, Any?>)
        // Sets of equal size are paired in each set's own iteration order, so the result follows
        // that order rather than membership.
        left is Set<*> -> {
            val l = left
            val r = right as Set<Any?>
            val size = compareInts(l.size, r.size)
            if (size != 0) size else {
                val lIt = l.iterator()
                val rIt = r.iterator()
                while (lIt.hasNext()) {
                    val s = compareObjects(lIt.next() as Any, rIt.next() as Any)
                    if (s != 0) return s
                }
                0
            }
        }
        else -> left.toString().compareTo(right.toString())
    }
}

fun compareStrings(left: String, right: String): Int = left.compareTo(right)

/**
 * Maps are compared by size first, then by each pair of keys in iteration order, then by the
 * values under those keys. For example, {a=1} against {a=2} has equal sizes and equal keys, and
 * the values give -1.
 */
fun compareMaps(left: Map<*, *>, right: Map<*, *>): Int {
    var result = compareInts(left.size, right.size)
    if (result != 0) return result

    val lIt = left.keys.iterator()
    val rIt = right.keys.iterator()

    while (result == 0 && lIt.hasNext()) {
        val lKey = lIt.next()
        val rKey = rIt.next()

        result = compareObjects(lKey as Any, rKey as Any)
        if (result == 0) {
            result = compareObjects(left[lKey] as Any, right[rKey] as Any)
        }
    }
    return result
}

/**
 * A shorter list always sorts first, so [9] comes before [1, 2]. Lists of equal size use their
 * first differing element.
 */
fun compareLists(left: List<*>, right: List<*>): Int {
    val size = compareInts(left.size, right.size)
    if (size != 0) return size

    for (i in left.indices) {
        val comp = compareObjects(left[i] as Any, right[i] as Any)
        if (comp != 0) return comp
    }
    return 0
}


fun compareShorts(left: Short, right: Short): Int = if (left < right) -1 else if (right < left) 1 else 0

/**
 * false orders before true.
 */
fun compareBooleans(left: Boolean, right: Boolean): Int = if (left == right) 0 else if (left) 1 else -1


fun ParameterizedType.getTypeArguments(): Array<Class<*>?> {
    // Each type argument goes through toRawClass, so Map<String, List<Integer>> yields [String,
    // Object].
    return this.actualTypeArguments.map { it.toRawClass() }.toTypedArray()
}

/**
 * A string starting with two capitals is left unchanged: "URL" stays "URL", while "Name" becomes
 * "name" and "A" becomes "a".
 */
fun String.decapitalize(): String {
    if (this.isNotEmpty()) {
        val chars = this.toCharArray()
        if (chars.size < 2 || !chars[0].isUpperCase() || !chars[1].isUpperCase()) {
            chars[0] = chars[0].lowercaseChar()
        }
        return String(chars)
    }
    return this
}

/**
 * The text is parsed as an unsigned 32-bit value, so "-1" or anything above 4294967295 gives null.
 */
fun String.parseIntOrNull(): UInt? = this.toUIntOrNull()

/**
 * The text is parsed as an unsigned 64-bit value, so negative text such as "-5" gives null.
 */
fun String.parseLongOrNull(): ULong? = this.toULongOrNull()
