/*
 * One Function1 serves two callbacks, chosen by the constructor's kind. One is a placement call
 * that yields Unit. The other is a DataStore corruption handler that yields a CorruptionResult.
 * The argument and the owner are cast without checks, so passing the wrong kind throws
 * ClassCastException.
 */
package app.android.factory

import android.os.Process
import android.util.Log
import androidx.compose.ui.layout.Placeable
import androidx.datastore.core.CorruptionException
import datastore.DataStoreOwner
import recovery.CorruptionResult

// Kind 0 places the owner at the origin; any other kind logs a DataStore corruption and returns a replacement.
class ErrorHandlingFunction(private val kind: Int, private val owner: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            Placeable.PlacementScope.OooOOOO(p1 as Placeable.PlacementScope, owner as Placeable, 0, 0)
            Unit
        }

        else -> {
            val exception = p1 as CorruptionException
            Log.w(
                DataStoreOwner::class.simpleName,
                "CorruptionException in ${(owner as DataStoreOwner).name} DataStore running in process ${Process.myPid()}",
                exception,
            )
            // Every corruption gets the same result, built from true and 1. The exception is only
            // logged, never rethrown.
            CorruptionResult(true, 1)
        }
    }
}
