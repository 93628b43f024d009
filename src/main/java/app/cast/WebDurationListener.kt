/*
 * Copies the duration a cast device reports into the website media item, using 0 when it is null
 * and ignoring errors.
 */
package app.cast

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import remote.common.media.web.WebsiteMediaItem

class WebDurationListener(private val mediaItem: WebsiteMediaItem) : MediaControl.DurationListener {
    override fun onError(error: ServiceCommandError?) {}

    override fun onSuccess(result: Long?) {
        mediaItem.duration = result ?: 0L
    }
}
