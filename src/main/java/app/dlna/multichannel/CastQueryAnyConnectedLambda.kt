/*
 * Suspending function object returning CastController's connection state; the CoroutineScope
 * argument is accepted but never used.
 */
package app.dlna.multichannel

import kotlinx.coroutines.CoroutineScope
import app.connect.cast.CastController

internal class CastQueryAnyConnectedLambda : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return CastController.isConnected()
    }
}
