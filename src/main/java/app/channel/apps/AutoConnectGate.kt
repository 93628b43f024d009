package app.channel.apps

/** Whether auto-connect may act; AutoConnectTask(0) opens it. */
object AutoConnectGate {
    @Volatile
    var active: Boolean = false
        private set

    fun setActive(value: Boolean) {
        active = value
    }
}
