package update

/** What the update dialog's buttons do (written from UpdateDialog, its caller). */
interface UpdatePresenter {
    /** Cancel: the offer is put off. */
    fun hideUpdateDialog()

    /** Restart: the downloaded update is installed. */
    fun updateNow()
}
