package guide

import tutorial.TutorialStateHolder

/** Keeps the provider of the tutorial state that the Application hands in at start. */
object GuideManager {
    var tutorialProvider: TutorialStateHolder? = null
}
