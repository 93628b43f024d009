package app.stream

import android.webkit.MimeTypeMap
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The files the local media server may hand out: a caller registers a local path, content URI or
 * remote URL and gets the last path segment of its served URL; StreamWebServer resolves that
 * segment back when the TV asks for it. Unregistered names resolve to null (404).
 */
object FileRequest {
    enum class SourceType { localPath, contentUri, remoteUrL }

    enum class ProfileType { DLNA, CHROMECAST }

    /** mimeType may be empty; it is then taken from the registered suffix. */
    class Entry(val path: String, val sourceType: SourceType, val profileType: ProfileType, val mimeType: String)

    class RequestInfo(
        val path: String,
        val sourceType: SourceType,
        val profileType: ProfileType,
        val mimeType: String?,
        val extraHeaders: Map<String, String>,
    )

    private val nextId = AtomicLong()
    private val entries = ConcurrentHashMap<String, RequestInfo>()

    /** Returns the served name, "<id>.<suffix>" (or "<id>" for an empty suffix). */
    fun register(entry: Entry, suffix: String): String {
        val name = nextId.incrementAndGet().toString() + if (suffix.isEmpty()) "" else ".$suffix"
        val mime = entry.mimeType.ifEmpty { mimeForExtension(suffix) ?: "" }
        entries[name] = RequestInfo(entry.path, entry.sourceType, entry.profileType, mime.ifEmpty { null }, emptyMap())
        return name
    }

    fun resolve(name: String): RequestInfo? = entries[plainName(name)]

    /** The text after the last '.' of the URL's path (query and fragment dropped), lower-cased; "" when none. */
    fun getExtension(url: String): String {
        val path = url.substringBefore('#').substringBefore('?').substringAfterLast('/')
        return if (path.contains('.')) path.substringAfterLast('.').lowercase() else ""
    }

    private fun plainName(name: String) = name.substringBefore('?')

    private fun mimeForExtension(ext: String): String? {
        if (ext.isEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())
            ?: URLConnection.guessContentTypeFromName("f.${ext.lowercase()}")
            ?: when (ext.lowercase()) {
                "mp4", "m4v" -> "video/mp4"
                "mkv" -> "video/x-matroska"
                "webm" -> "video/webm"
                "3gp" -> "video/3gpp"
                "m3u8" -> "application/vnd.apple.mpegurl"
                "ts" -> "video/mp2t"
                "webp" -> "image/webp"
                "heic" -> "image/heic"
                else -> null
            }
    }
}
