/*
 * Contract for a mirror engine: start with a context, stop, and report whether it is mirroring.
 */
package app.mirror

interface MirrorSession {
    fun start(context: MirrorStartContext): MirrorStartResult
    fun stop()
    fun isMirroring(): Boolean
}
