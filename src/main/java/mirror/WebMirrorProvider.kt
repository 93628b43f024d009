package mirror

import app.mirror.MirrorListener

/** Minimal piece of the webOS web-mirror transport for the Application's start (owned by the mirror work): the state listener the Application sets. */
object WebMirrorProvider {
    var listener: MirrorListener? = null
}
