/*
 * Decoder provider that returns a new VideoDecoder.Factory on every call.
 */
package media.datasource

import media.component.DecoderProvider
import media.video.VideoDecoder

class MediaDataSourceProvider : DecoderProvider {
    override fun factory(): VideoDecoder.Factory {
        return VideoDecoder.Factory()
    }
}
