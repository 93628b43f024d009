/*
 * Runs screen mirroring as a foreground service. Each start command posts an ongoing notification
 * and turns the projection grant in the intent extra into a MediaProjection. It then starts
 * signaling and HTTP servers and builds a WebRTC factory with one peer connection, adding screen
 * video and audio tracks to it. Every object is stored in the shared WebRtcState holder so other
 * classes can reach them. Once capture starts, the page URL is passed to the launcher's browser,
 * but only when a mirror listener is set.
 */
package com.dalvevan.lg.remote.mirror

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.ui.activity.MainActivity
import com.google.android.gms.common.wrappers.OooO00o_2
import java.net.InetSocketAddress
import notifications.NotificationHelper
import locator.ServiceLocator
import mirroring.HttpServer
import mirroring.PeerConnectionObserver
import mirroring.ScreenCaptureListener
import mirroring.SignalingServer
import mirroring.UrlLaunchListener
import mirroring.WebRtcState
import ice.IceServers
import org.webrtc.AudioSource
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.HardwareVideoDecoderFactory
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.audio.JavaAudioDeviceModule
import remote.common.utils.DeviceUtils

final class MirrorService : Service()  {
    final override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Only leaves the foreground state, and the flag value 1 also removes the notification.
     */
    final override fun onDestroy() {
        super.onDestroy()
        ServiceCompat.stopForeground(this, 1)
    }

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = this.getString(R.string.mirroring_title)
        val text = this.getString(R.string.string_click_to_open)
        val notificationIntent = Intent(this, MainActivity::class.java)
        // A list is built because getActivities takes an array of intents, made from it below.
        val intents = arrayListOf(notificationIntent)
        val nm = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android 8.0, so a channel is registered there
        // before the builder names one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OooO00o_2.OooO0o0()
            nm.createNotificationChannel(com.mbridge.msdk.out.OooO00o_2.OooO00o())
        }

        val notification: Notification = NotificationCompat.Builder(this, "mirror_service_channel")
            .setContentTitle(title)
            .setSmallIcon(R.drawable.icon_notification_remote)
            .setContentText(text)
            .setWhen(System.currentTimeMillis())
            .setCategory("transport")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .also {
                // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT reuses any
                // pending intent with request code 11000, and FLAG_IMMUTABLE is required from
                // Android 12.
                it.setContentIntent(
                    PendingIntent.getActivities(
                        this, 11000,
                        intents.toTypedArray(),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            .build()

        // From Android 10 posting the foreground notification is left to NotificationHelper; older
        // versions call startForeground directly with id 12001.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationHelper.showForeground(this, notification)
        } else {
            startForeground(12001, notification)
        }

        // The service is already in the foreground before this check, so a start without
        // "captureData" still leaves the notification showing.
        var data: Intent? = null
        intent?.let { inten ->
            data = inten.getParcelableExtra("captureData")
        }
        if (data == null) return super.onStartCommand(intent, flags, startId)

        val mgr = this.getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // RESULT_OK is passed as the result code together with the stored grant intent; a null
        // projection ends setup here.
        val mediaProjection: MediaProjection? = mgr.getMediaProjection(Activity.RESULT_OK, data!!)
        if (mediaProjection == null) return super.onStartCommand(intent, flags, startId)

        // The signaling server gets its port first because the HTTP server is built with that
        // port.
        val port: Int = DeviceUtils.findAvailablePort(8180)
        WebRtcState.signalingServer = SignalingServer(InetSocketAddress(port))
        WebRtcState.signalingServer.start()
        val httpPort: Int = DeviceUtils.findAvailablePort(9490)
        val httpServer = HttpServer(this, httpPort, WebRtcState.signalingServer.port)
        val tagHTTPServer = httpServer.tag
        // A start failure is only logged, and setup goes on with the rest of the pipeline.
        try {
            httpServer.start(false)
        } catch (e: Exception) {
            Log.e(tagHTTPServer, "Failed to start HTTP server: ${e.message}", e)
        }
        val webIp = DeviceUtils.getIpAddress(this);
        // If the server has no socket, the port falls back to -1 and that value ends up in the
        // URL.
        val targetPort: Int = httpServer.serverSocket?.localPort ?: -1
        val url = "http://$webIp:$targetPort/index.html"


        val audioModule: JavaAudioDeviceModule? = JavaAudioDeviceModule.builder(this).createAudioDeviceModule()
        // The module gets the projection before the factory is built, since the factory takes the
        // module.
        audioModule?.apply { setMediaProjection(mediaProjection) }


        // The two true flags turn on the Intel VP8 encoder and H.264 high profile. Encoders and
        // decoders share the EGL context held in WebRtcState.
        val encoderFactory = DefaultVideoEncoderFactory(WebRtcState.eglBaseContext, true, true)
        WebRtcState.factory = PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioModule)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(HardwareVideoDecoderFactory(WebRtcState.eglBaseContext))
            .createPeerConnectionFactory()

        val rtcConfig = PeerConnection.RTCConfiguration(
            IceServers.ISS
        )

        // Unified plan lets addTrack take stream ids below. Max bundle with required RTCP mux
        // keeps all media on one transport.
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        WebRtcState.peerConnection = WebRtcState.factory.createPeerConnection(rtcConfig, PeerConnectionObserver())

        // Screen capture
        val videoCapturer = ScreenCapturerAndroid(mediaProjection, ScreenCaptureListener())
        WebRtcState.screenCapturer = videoCapturer

        // The true argument marks the source as a screencast.
        WebRtcState.videoSource = WebRtcState.factory.createVideoSource(true)
        val rootEglBase: EglBase.Context = WebRtcState.eglBaseContext
        val surfaceTextureHelper = SurfaceTextureHelper.create(
            "CaptureThread",
            rootEglBase,
            true
        )
        WebRtcState.surfaceTextureHelper = surfaceTextureHelper
        WebRtcState.videoTrack = WebRtcState.factory.createVideoTrack("video", WebRtcState.videoSource)
        WebRtcState.videoTrack?.setEnabled(true)
        // The capturer must be initialized before startCapture. Its frames flow through the
        // helper's thread into the video source's observer.
        WebRtcState.screenCapturer?.initialize(WebRtcState.surfaceTextureHelper, this,
            WebRtcState.videoSource.getCapturerObserver()
        )
        // Audio is added with the same "stream" id, so the remote side gets both tracks in one
        // stream.
        WebRtcState.peerConnection?.addTrack(WebRtcState.videoTrack, listOf("stream"))

        // Each constraint below is set to "false", which turns off echo cancellation, auto gain
        // and noise suppression on the audio source.
        val DISABLE = "false"
        val audioConstraints = MediaConstraints().apply {
            mandatory.addAll(
                listOf(
                    MediaConstraints.KeyValuePair(
                        "googEchoCancellation",
                        DISABLE
                    ),
                    MediaConstraints.KeyValuePair(
                        "googAutoGainControl", DISABLE
                    ),
                    MediaConstraints.KeyValuePair(
                        "googNoiseSuppression", DISABLE
                    )
                )
            )
        }

        val audioSource: AudioSource = WebRtcState.factory.createAudioSource(audioConstraints)
        WebRtcState.audioTrack = WebRtcState.factory.createAudioTrack(
            "audio",
            audioSource
        )
        WebRtcState.audioTrack?.setEnabled(true)
        WebRtcState.peerConnection?.addTrack(WebRtcState.audioTrack, listOf("stream"))


        try {
            // Capture is requested at 1920 by 1080 and 60 frames per second, and isCapturing
            // records whether the call threw.
            WebRtcState.screenCapturer?.startCapture(1920, 1080, 60)
            WebRtcState.isCapturing = true
        } catch (e: Exception) {
            Log.e("WebRTC", "Failed to start video capture: ${e.message}", e)
            WebRtcState.isCapturing = false
        }

        // Open the mirror page in the TV's browser
        WebRtcState.mirrorListener?.let {
            // The listener value itself is not used; it only decides whether the browser is
            // launched at all.
            ServiceLocator.instance.appModule?.launcherProvider?.launcher
                ?.launchBrowser(url, UrlLaunchListener(url));
        }

        // Every path through this method ends with the superclass result.
        return super.onStartCommand(intent, flags, startId)
    }
}
