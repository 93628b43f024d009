/*
 * Converts app entries between the AppItem form and ChannelItem in both directions, and builds a
 * ChannelItem from a DeviceInfo. The DeviceInfo path decides the icon text and cleans the device
 * id; the AppItem paths copy fields one to one.
 */
package app.channel.apps

import android.graphics.Bitmap
import android.util.Base64
import app.device.DeviceInfo
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import java.io.ByteArrayOutputStream

object ChannelItemMapper {

    /**
     * Null id, deviceId and title become empty strings and a null systemApp becomes false; icon
     * stays nullable and the remaining fields copy across unchanged.
     */
    fun fromAppItem(item: AppItem) = ChannelItem(
        id = item.id.orEmpty(),
        deviceId = item.deviceId.orEmpty(),
        title = item.title.orEmpty(),
        icon = item.icon,
        systemApp = item.systemApp == true,
        installTime = item.installTime,
        rank = item.rank,
        favorite = item.favorite,
        favoriteTime = item.favoriteTime
    )

    /**
     * Only id, deviceId, title, icon and rank are set, so systemApp, installTime, favorite and
     * favoriteTime take the ChannelItem defaults.
     */
    fun fromEntry(bean: DeviceInfo, rank: Int): ChannelItem {
        // Without icon info, the bundled bitmap is stored as a PNG data URI
        val iconValue = if (bean.iconInfo.isNullOrEmpty()) {
            // When iconInfo is empty and no bitmap is present, iconValue ends up null.
            bean.icon?.let { bitmap ->
                val baos = ByteArrayOutputStream()
                // The quality value has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val bytes = baos.toByteArray()
                "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } else {
            bean.iconInfo
        }

        val id = bean.channelId
        val title = bean.channelName
        val rawDeviceId = bean.deviceId
        // Device ids may carry an "Amazon_http_" prefix; it is stored without it
        val cleanedDeviceId = if (rawDeviceId.startsWith("Amazon_http_")) {
            // For example, "Amazon_http_abc" is stored as "abc"; other ids pass through unchanged.
            rawDeviceId.removePrefix("Amazon_http_")
        } else {
            rawDeviceId
        }

        return ChannelItem(
            id = id,
            deviceId = cleanedDeviceId,
            title = title,
            icon = iconValue,
            rank = rank
        )
    }

    /**
     * Each field is copied as is, so empty strings made by fromAppItem are not turned back into
     * nulls.
     */
    fun toAppItem(item: ChannelItem) = AppItem(
        id = item.id,
        deviceId = item.deviceId,
        title = item.title,
        icon = item.icon,
        systemApp = item.systemApp,
        installTime = item.installTime,
        rank = item.rank,
        favorite = item.favorite,
        favoriteTime = item.favoriteTime
    )
}
