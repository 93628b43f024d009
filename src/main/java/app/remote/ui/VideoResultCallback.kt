package app.remote.ui

import remote.common.media.local.LocalMediaItem

/** Receives the video folders that the gallery loader built (folder title to its items, in order). */
fun interface VideoResultCallback {
    operator fun invoke(folders: LinkedHashMap<String, ArrayList<LocalMediaItem>>)
}
