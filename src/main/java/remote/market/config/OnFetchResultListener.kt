package remote.market.config

/** Told whether a remote-config fetch (or the defaults load that stands for it) succeeded. */
fun interface OnFetchResultListener {
    fun onFetchResult(success: Boolean)
}
