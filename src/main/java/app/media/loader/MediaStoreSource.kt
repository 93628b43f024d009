package app.media.loader

import android.net.Uri
import com.dalvevan.lg.remote.app.LGApplication

/**
 * 描述某类媒体在 ContentProvider 中的查询入口：提供查询 URI，并把查询到的一行数据转换为实体 T。
 */
abstract class MediaStoreSource<T>(
    val application: LGApplication
) {
    /**
     * 获取该类型媒体的基础 URI
     */
    abstract fun getContentUri(): Uri

    /**
     * 将查询到的原始数据 Map 转换为泛型实体 T。
     * @param data key 为字段名（如 MediaStore.Images.Media.DATA），value 为 Cursor 读出的原始数据。
     */
    abstract fun toItem(data: LinkedHashMap<String, Any?>): T

    /**
     * 查询完成后回调结果列表。
     */
    interface LoadCallback<T> {
        /**
         * Called exactly once per load. The list is empty when the cursor is null or has no rows.
         */
        fun onLoaded(items: ArrayList<T>)
    }

}
