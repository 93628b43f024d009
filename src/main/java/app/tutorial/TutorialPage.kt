package app.tutorial

/** The tutorial's pages in the order they are shown: the remote, the TV's apps, mirroring, rating. */
enum class TutorialPage { REMOTE, CHANNEL, MIRROR, RATE }
