package app.mirror

/**
 * A mirror transport that MirrorFacade can hold as its session: started with the activity and the
 * connected device, stopped, and asked whether it mirrors.
 */
interface MirrorProvider : MirrorSession
