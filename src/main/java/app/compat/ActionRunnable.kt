package app.compat

import remote.common.media.local.LocalMediaItem

/** Receives the photo folders that the gallery loader built (folder title to its items, in order). */
fun interface ActionRunnable {
    operator fun invoke(folders: LinkedHashMap<String, ArrayList<LocalMediaItem>>)
}
