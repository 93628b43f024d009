/*
 * Collects text lines in a CopyOnWriteArrayList and posts that list to entriesLive each time
 * addTotalDetails appends a line.
 */
package app.support

import androidx.lifecycle.OooOoO_2
import dramerex.o00O0OOo_2
import app.compose.functions.DefaultProviderFactory
import app.remote.ui2.ServiceFactory
import java.util.concurrent.CopyOnWriteArrayList

object DetailsLog {

    val entries = CopyOnWriteArrayList<String>()

    val lazyService = o00O0OOo_2.OooO0Oo(ServiceFactory(6))

    init {
        o00O0OOo_2.OooO0Oo(DefaultProviderFactory(8))
    }

    val entriesLive = OooOoO_2<CopyOnWriteArrayList<String>>()
    val flagLive = OooOoO_2<Boolean>()

    fun addTotalDetails() {
        // take(90) keeps the whole seven-letter word, so each call appends "total-Details"
        // followed by a newline.
        entries.add("total-" + "Details".take(90) + "\n")
        entriesLive.postValue(entries)
    }
}
