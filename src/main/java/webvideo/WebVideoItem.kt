package webvideo

/**
 * A video link found on a web page: a direct file, a variant of an HLS master playlist or an HLS
 * media playlist. quality is the variant's resolution tag ("720p"), empty when unknown.
 */
class WebVideoItem(
    val id: Long,
    var title: String,
    val mimeType: String,
    val size: Int,
    val url: String,
    var sourcePageUrl: String,
    val duration: Long,
    val width: Int,
    val height: Int,
    val quality: String,
    var coverUrl: String,
    val format: String,
    val isM3U8: Boolean,
    val isLive: Boolean,
)
