package app.ads.click

import app.coroutines.ComposeEvent

class PaywallSceneCallback(
    private val action: () -> Unit
) : suspend (ComposeEvent) -> Unit {

    /**
     * The event itself is ignored; each call only runs the stored action.
     */
    override suspend fun invoke(event: ComposeEvent) {

        action()

    }

}
