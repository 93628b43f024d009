/*
 * Loads every row of a media content URI, newest date_added first, turns each row into T through
 * source.toItem, and passes the whole list to callback. Only the requested columns that the cursor
 * actually has are read, each as its declared type. All of this runs on the caller's thread inside
 * invoke.
 */
package app.media.loader

class LoadLocalMediaCoroutine<T>(
    private val source: MediaStoreSource<T>,
    private val callback: MediaStoreSource.LoadCallback<T>,
    private val columns: Map<String, Class<*>>
) {
    operator fun invoke() {
        val items = ArrayList<T>()
        val contentUri = source.getContentUri()
        val cursor = source.application.contentResolver.query(contentUri, null, null, null, "date_added DESC")

        if (cursor != null) {
            cursor.use { c ->
                val columnIndices = LinkedHashMap<Int, Class<*>>()
                val columnKeys = LinkedHashMap<Int, String>()

                // 初始化列索引
                for ((key, clazz) in columns) {
                    // getColumnIndex returns -1 for an absent column, so that column is skipped
                    // and never appears in the row map.
                    val index = c.getColumnIndex(key)
                    if (index >= 0) {
                        columnIndices[index] = clazz
                        columnKeys[index] = key
                    }
                }

                // 所有行共用同一个 Map，每一行覆盖上一行的值
                val values = LinkedHashMap<String, Any?>()
                while (c.moveToNext()) {
                    // 根据声明的类型从 Cursor 读取数据
                    for ((index, clazz) in columnIndices) {
                        val value = when (clazz) {
                            // Int::class.java is the primitive int class, so a boxed Integer class
                            // in columns falls to null, as does any type other than Int, String or
                            // Long.
                            Int::class.java -> c.getInt(index)
                            String::class.java -> c.getString(index)
                            Long::class.java -> c.getLong(index)
                            else -> null
                        }
                        // 使用原始列名（如 "_data"）作为 Map 的 key
                        values[columnKeys[index] ?: ""] = value
                    }
                    // toItem must take what it needs now, because the next row overwrites the same
                    // map.
                    items.add(source.toItem(values))
                }
            }
        }
        // Called exactly once, with an empty list when the query returns null.
        callback.onLoaded(items)
    }
}
