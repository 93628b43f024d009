package ads.init

/** The launch event the tutorial reports to the event tracker when it opens. */
object LaunchDispatcher {
    override fun toString(): String = "tutorial_launch"
}
