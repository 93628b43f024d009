package app.mirror

/**
 * Minimal piece of the mirror facade for the Application's start (owned by the mirror work; the
 * fuller copy waits in src/pending/java): the one state listener every mirror transport reports
 * to, passed on to the screen's listener.
 */
object MirrorFacade {
    class MirrorStateListener : MirrorListener {
        override fun onStart() { stateListener?.onStart() }
        override fun onStop() { stateListener?.onStop() }
        override fun onError(code: Int?) { stateListener?.onError(code) }
    }

    var stateListener: MirrorListener? = null

    val callbacks = MirrorStateListener()
}
