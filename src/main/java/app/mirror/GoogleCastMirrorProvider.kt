package app.mirror

/**
 * Minimal piece of GoogleCastMirrorProvider for the Application's start (owned by the mirror work; the fuller copy
 * waits in src/pending/java): the state listener the Application sets.
 */
object GoogleCastMirrorProvider {
    var listener: MirrorListener? = null
}
