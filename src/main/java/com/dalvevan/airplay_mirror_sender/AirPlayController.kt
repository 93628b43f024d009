package com.dalvevan.airplay_mirror_sender

/**
 * Minimal piece of the AirPlay mirror sender for the Application's start (the fuller copy waits in
 * src/pending/java): init only stores the token file and the name shown on the TV; the native
 * side (libap, libairplay_mirror) starts on the first connect, which this piece does not have.
 */
object AirPlayController {
    /** Which native callback last stopped a mirror; "none" while no native session has run. */
    @Volatile
    var lastMirrorStopCaller: String = "none"

    @Volatile
    var nativeConfig: Pair<String, String>? = null

    fun init(storageFile: String, mirrorNotifyName: String = "Example Mirror") {
        nativeConfig = Pair(storageFile, mirrorNotifyName)
    }
}
