/*
 * Builds a fixed list of preset app entries for one device. Each entry is a DeviceInfo that pairs
 * a channel id and display name with a bitmap decoded from a bundled drawable. Most channel ids
 * are numeric strings, and one is a dotted name. ChannelItemMapper.fromEntry can later turn each
 * entry into a ChannelItem, encoding the bitmap as a PNG data URI.
 */
package app.channel.apps

import android.content.Context
import android.graphics.BitmapFactory
import app.device.DeviceInfo
import com.dalvevan.lg.remote.R

object PresetAppList {

    /**
     * Every call creates fourteen new DeviceInfo objects and decodes all fourteen drawables again,
     * so nothing is cached between calls. All entries share the given deviceId, and the returned
     * order is the order written here.
     */
    fun presets(context: Context, deviceId: String): List<DeviceInfo> =
        listOf(
            createEntry(
                context,
                deviceId,
                "111299001912",
                R.drawable.pic_youtube,
                "YouTube"
            ),
            createEntry(
                context,
                deviceId,
                "3201611010983",
                R.drawable.pic_youtube_kids,
                "YouTube Kids"
            ),
            createEntry(
                context,
                deviceId,
                "3201907018807",
                R.drawable.pic_netflix,
                "Netflix"
            ),
            createEntry(
                context,
                deviceId,
                "3201901017640",
                R.drawable.pic_disney_plus,
                "Disney+"
            ),
            createEntry(
                context,
                deviceId,
                "org.tizen.browser",
                R.drawable.pic_browser,
                "Browser"
            ),
            createEntry(
                context,
                deviceId,
                "3201710015037",
                R.drawable.pic_gallery,
                "Gallery"
            ),
            createEntry(
                context,
                deviceId,
                "3201807016597",
                R.drawable.pic_apple_tv,
                "Apple TV"
            ),
            createEntry(context, deviceId, "3201512006963", R.drawable.pic_plex, "Plex"),
            createEntry(
                context,
                deviceId,
                "3201910019365",
                R.drawable.pic_amazon_video,
                "Amazon Video"
            ),
            createEntry(
                context,
                deviceId,
                "3201710014874",
                R.drawable.pic_amazon_music,
                "Amazon Music"
            ),
            createEntry(
                context,
                deviceId,
                "3201910019457",
                R.drawable.pic_kidoodle_tv,
                "Kidoodle TV"
            ),
            createEntry(
                context,
                deviceId,
                "3201908019041",
                R.drawable.pic_apple_music,
                "Apple Music"
            ),
            createEntry(
                context,
                deviceId,
                "3201606009684",
                R.drawable.pic_spotify,
                "Spotify"
            ),
            createEntry(
                context,
                deviceId,
                "3202008021577",
                R.drawable.pic_tiktok,
                "TikTok"
            ),
        )

    /**
     * An entry whose drawable cannot be decoded still appears in the list, just with a null icon.
     */
    fun createEntry(
        context: Context,
        deviceId: String,
        channelId: String,
        iconRes: Int,
        channelName: String
    ): DeviceInfo {
        // The icon is assigned after construction, so DeviceInfo must expose icon as a mutable
        // property.
        val entry = DeviceInfo(deviceId, channelId, channelName, "")
        // A failed decode leaves the entry without an icon
        val bitmap = runCatching {
            BitmapFactory.decodeResource(context.resources, iconRes)
        }.getOrNull()
        // fromEntry encodes this bitmap only when the entry's iconInfo is empty.
        entry.icon = bitmap
        return entry
    }
}
