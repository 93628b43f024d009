package remote.keys

import app.ui4.PrefsStore

/**
 * Where the remote page remembered last ("last_remote_page_key") is read from (written from its
 * callers); nothing in the first commit sets it, so no remembered page is restored.
 */
object ProfileHolder {
    @JvmField
    var spUtils: PrefsStore? = null
}
