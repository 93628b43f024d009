package app.cast2

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import remote.common.media.web.WebsiteMediaItem

/**
 * Stores the reported duration on the item as duration, where a null duration becomes 0. An error
 * leaves duration unchanged.
 */
class DurationHandler(item: WebsiteMediaItem) : MediaControl.DurationListener {
    val item: WebsiteMediaItem
    override fun onError(error: ServiceCommandError?)
    {
    }

    override fun onSuccess(duration: Long?) {
        val maxVal: Long = duration ?: 0

        item.duration = maxVal
    }

    init {
        this.item = item
    }
}
