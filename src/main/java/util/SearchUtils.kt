/*
 * Holds binary searches over the sorted prefix of an int or long array, plus shared zero-length
 * arrays.
 */
package util

/**
 * 数组查找与避免重复分配的工具方法。
 */
object SearchUtils {
    /**
     * 二分查找。如果没找到，返回`~idx`，其中idx是元素应该插入的位置。
     */
    fun binarySearchInts(listSize: Int, target: Int, array: IntArray): Int {
        var low = 0
        var high = listSize - 1

        while (low <= high) {
            // ushr 1 halves the sum as unsigned, so the midpoint stays correct even when low +
            // high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]

            if (midVal < target) {
                low = mid + 1
            } else if (midVal > target) {
                high = mid - 1
            } else {
                return mid // key found
            }
        }
        // low.inv() equals -(low + 1). For example, searching 4 in [1, 3, 5] ends with low = 2,
        // which returns -3.
        return low.inv() // key not found.
    }


    /**
     * Same search for longs over the first toIndex entries, which must be sorted ascending; with
     * duplicates, any matching index may be returned.
     */
    fun binarySearchLongs(array: LongArray, toIndex: Int, key: Long): Int {
        var low = 0
        var high = toIndex - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val mid_val = array[mid]
            if (mid_val < key) low = mid + 1
            else if (mid_val > key) high = mid - 1
            else return mid // key found
        }
        return low.inv()
    }

    /**
     * Zero-length arrays shared by callers, so they need not allocate their own.
     */
    val EMPTY_INTS: IntArray = IntArray(0)
    val EMPTY_LONGS: LongArray = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)
}
