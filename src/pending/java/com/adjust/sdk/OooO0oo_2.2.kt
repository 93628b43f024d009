/*
 * Runs one of several actions, picked by the tag Oooo00o, on two payloads, Oooo0 and Oooo0O0, that
 * each branch casts before calling its handler. Tag 3 launches a TV channel only while the given
 * device is still the current connection and feature access is allowed, running CommandHooks
 * before the command. Tag 4 updates a MiniPlayView's play/pause button and progress from a
 * PlaybackStatus by branching on the playback state's ordinal. Most other tags forward both
 * payloads to one callback or static method.
 */
package com.adjust.sdk

import access.FeatureAccess
import ads.AdCallback
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import channel.ChannelItem
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.chartboost.sdk.impl.m
import com.inmobi.media.Ai
import com.inmobi.media.Bi
import com.inmobi.media.Vl
import com.inmobi.media.n1
import com.inmobi.media.sm
import com.mbridge.msdk.config.dynamic.utils.image.b
import com.vungle.ads.internal.ui.x
import connection.ConnectedDevice
import connectionstate.ConnectionState
import device.ChannelInfo
import device.DeviceCommand
import devicecontrol.UniversalDeviceControl
import font.FontResources
import hooks.CommandHooks
import playback.MediaInfo
import playback.PlaybackStatus

/**
 * A mismatch between tag and payload types surfaces as ClassCastException inside run.
 */
class OooO0oo_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?,
    @JvmField val Oooo0O0: Any?
) : Runnable {
    override fun run() {
        when (Oooo00o) {
            0 -> ActivityHandler.OooOooo(Oooo0 as ActivityHandler, Oooo0O0 as AdjustPlayStoreSubscription)
            1 -> b.OooO0O0(Oooo0 as Bitmap, Oooo0O0 as ImageView)
            2 -> {
                val typeface = Oooo0O0 as Typeface
                (Oooo0 as FontResources.TypefaceCallback).onTypefaceLoaded(typeface)
            }
            // Kotlin == calls equals, so a launch posted for a device that is no longer current is
            // dropped silently.
            3 -> if (ConnectionState.current() == (Oooo0 as ConnectedDevice)) {
                if (FeatureAccess.isAllowed()) {
                    // The hooks run in this order, onPrepare and then onStart, before the command
                    // is sent.
                    CommandHooks.onPrepare.invoke()
                    CommandHooks.onStart.invoke()

                    val uiInfo = Oooo0O0 as ChannelItem
                    // A null logoUrl becomes "" because ChannelInfo takes a non-null logo value.
                    val command = ChannelInfo(
                        uiInfo.name, uiInfo.id, 
                        uiInfo.number, uiInfo.logoUrl ?: ""
                    )
                    UniversalDeviceControl.sendCommand(
                        (Oooo0 as ConnectedDevice).device,
                        DeviceCommand.CommandType.LAUNCH_CHANNEL,
                        command
                    )
                }
            }
            4 -> {
                val view = Oooo0 as MiniPlayView
                val status = Oooo0O0 as PlaybackStatus
                // 재생 상태 enum의 ordinal 값으로 분기
                val ordinal = status.state.ordinal
                val button = view.playPauseButton
                // The branches depend on enum order, so reordering the state enum changes
                // behaviour, and ordinals not listed leave the button untouched.
                when (ordinal) {
                    2, 13 -> button.isEnabled = false
                    4, 12, 17 -> {
                        button.isSelected = false
                        button.isEnabled = true
                    }
                    8, 9 -> {
                        val info = status.mediaInfo
                        // Missing media info shows as a 0/0 progress.
                        view.updateProgress(info?.position ?: 0L, info?.duration ?: 0L)
                        when (info?.playState) {
                            MediaInfo.PlayState.PLAYING -> {
                                button.isEnabled = true
                                button.isSelected = true
                            }
                            // PAUSED only clears the selection and leaves isEnabled as it was, and
                            // a null or other playState changes nothing.
                            MediaInfo.PlayState.PAUSED -> button.isSelected = false
                            MediaInfo.PlayState.STOPPED -> {
                                button.isSelected = false
                                button.isEnabled = true
                            }
                            else -> {}
                        }
                    }
                    14 -> {
                        button.isEnabled = false
                        // This resets the position to 0 but keeps the known duration.
                        view.updateProgress(0L, status.mediaInfo?.duration ?: 0L)
                    }
                }
            }
            5 -> m.a(Oooo0 as m, Oooo0O0 as View)
            6 -> (Oooo0 as WebViewCompat.WebViewStartUpCallback).onSuccess(Oooo0O0 as WebViewStartUpResult)
            7 -> Bi.a(Oooo0 as AdCallback, Oooo0O0 as Ai)
            8 -> Vl.a(Oooo0 as Intent, Oooo0O0 as Context)
            9 -> n1.a(Oooo0 as n1, Oooo0O0 as sm)
            else -> x.c(Oooo0 as x, Oooo0O0 as WebView)
        }
    }
}
