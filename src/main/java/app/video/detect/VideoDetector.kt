package app.video.detect

/**
 * Classifies a fetched URL by its Content-Type: each supported kind with the MIME types that
 * announce it. A generic binary type falls back to the URL's file extension.
 */
object VideoDetector {
    class Result(val kind: String, val urls: List<String>)

    val supportedTypes: LinkedHashMap<String, List<String>> = linkedMapOf(
        "m3u8" to listOf("application/vnd.apple.mpegurl", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl"),
        "mp4" to listOf("video/mp4"),
        "webm" to listOf("video/webm"),
        "mkv" to listOf("video/x-matroska"),
        "mov" to listOf("video/quicktime"),
        "3gp" to listOf("video/3gpp"),
        "flv" to listOf("video/x-flv"),
        "m4v" to listOf("video/x-m4v"),
    )

    private val genericTypes = setOf("application/octet-stream", "binary/octet-stream", "text/plain")

    /** Null when the response is no video. */
    fun detect(url: String, contentType: String): Result? {
        val type = contentType.substringBefore(';').trim().lowercase()
        for ((kind, mimes) in supportedTypes) {
            if (type in mimes) return Result(kind, mimes)
        }
        if (type in genericTypes || type.isEmpty()) {
            val ext = url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").lowercase()
            val mimes = supportedTypes[ext] ?: return null
            return Result(ext, mimes)
        }
        return null
    }
}
