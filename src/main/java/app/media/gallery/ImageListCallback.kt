/*
 * Turns a loaded image list into album folders for the wrapped action. An empty list is passed on
 * as an empty map, not as a map holding an empty all-photos folder.
 */
package app.media.gallery

import app.compat.ActionRunnable
import app.media.loader.MediaStoreSource
import cast.stats.CastEventType
import remote.common.media.local.image.ImageItem

class ImageListCallback(val callback: ActionRunnable) : MediaStoreSource.LoadCallback<ImageItem> {

    override fun onLoaded(list: ArrayList<ImageItem>) {
        if (list.isEmpty()) {
            callback.invoke(LinkedHashMap())
            return
        }
        callback.invoke(MediaFolderBuilder.buildFolders(list, CastEventType.PHOTO))
    }
}
