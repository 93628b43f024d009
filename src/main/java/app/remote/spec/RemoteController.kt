package app.remote.spec

/**
 * The older renaming's name of the remote's key handler (its spec lambdas pass a RemoteController
 * where app/remote/control's renderers pass a RemoteKeyHandler, with the same calls: sendKey,
 * onVolumeUp, onChannelUp, ...): both name RemoteKeyHandler.
 */
typealias RemoteController = app.remote.control.RemoteKeyHandler
